/*
 * Immutable value holder for a schedule override's color, scene type, expiry date and active flag.
 */
package com.philips.interact.android.domain.dto

import java.util.Calendar

data class ScheduleOverride(
    val overrideColorName: String,
    val overrideExpirationDate: Calendar,
    val overrideColor: Int,
    val sceneType: SceneType,
    val isActive: Boolean
)
