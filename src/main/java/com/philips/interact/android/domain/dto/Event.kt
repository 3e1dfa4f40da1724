/*
 * One scheduled event; isActive and overrideData are var, so setting them changes equals and
 * hashCode.
 */
package com.philips.interact.android.domain.dto

import java.util.Calendar

data class Event(
    val id: String,
    val startDate: Calendar,
    val color: Int,
    val colorName: String,
    val sceneType: SceneType,
    var isActive: Boolean = false,
    var overrideData: ScheduleOverride? = null
)
