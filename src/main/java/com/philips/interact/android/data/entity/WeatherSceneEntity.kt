/*
 * Immutable weather scene value: id, color, name and an on flag, without timestamps.
 */
package com.philips.interact.android.data.entity

data class WeatherSceneEntity (
	val id: String,
	val color: String,
	val name: String,
	val isOn: Boolean
)
