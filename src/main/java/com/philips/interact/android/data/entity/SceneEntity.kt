/*
 * Immutable scene value with color, name, on flag, and created and updated times as strings.
 */
package com.philips.interact.android.data.entity

data class SceneEntity(
    val id: String,
    val color: String,
    val createdTime: String,
    val name: String,
    val isOn: Boolean,
    val updatedTime: String
)
