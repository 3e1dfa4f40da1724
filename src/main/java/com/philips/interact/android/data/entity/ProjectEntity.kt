/*
 * Immutable project snapshot holding keyed maps of groups, scenes and weather scenes;
 * lastTimeOnlineUTC may be null.
 */
package com.philips.interact.android.data.entity

data class ProjectEntity(
    val id: String,
    val name: String,
    val lastTimeOnlineUTC: String?,
    val groups: Map<String, GroupEntity>,
    val scenes: Map<String, SceneEntity>,
    val weatherScenesMap: Map<String, WeatherSceneEntity>
)
