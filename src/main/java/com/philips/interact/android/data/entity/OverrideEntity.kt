/*
 * Immutable override state: a flag, an end time string and a scene id.
 */
package com.philips.interact.android.data.entity

data class OverrideEntity(val override: Boolean, val endTime: String, val sceneId: String)
