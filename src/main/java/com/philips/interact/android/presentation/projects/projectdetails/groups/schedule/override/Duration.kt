/*
 * A length of time stored as separate whole numbers of days, hours and minutes.
 */
package com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.override

data class Duration(val days: Int, val hours: Int, val minutes: Int)
