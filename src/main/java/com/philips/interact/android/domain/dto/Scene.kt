/*
 * A read-only scene; unlike in Event, its colour is a String, and both timestamps may be null.
 */
package com.philips.interact.android.domain.dto

data class Scene(
    val id: String,
    val color: String,
    val createdTime: String?,
    val name: String,
    val updatedTime: String?,
    val sceneType: SceneType
)
