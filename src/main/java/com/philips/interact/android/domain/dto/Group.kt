/*
 * A group with a read-only, string-keyed events map and an errorMessage that may be null.
 */
package com.philips.interact.android.domain.dto

data class Group(
    val groupId: String,
    val groupNumber: Int,
    val lightsNumber: Int,
    val name: String,
    val eventsMap: Map<String, Event>,
    val errorMessage: String?
)
