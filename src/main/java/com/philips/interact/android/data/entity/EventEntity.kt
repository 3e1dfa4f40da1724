/*
 * Immutable value holding an event id, its scene id and a time string.
 */
package com.philips.interact.android.data.entity

data class EventEntity (
	val id: String,
	val sceneId: String,
	val time: String
)
