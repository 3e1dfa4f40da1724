/*
 * A read-only project summary; lastOnlineUTC stays a nullable string and is not parsed here.
 */
package com.philips.interact.android.domain.dto

data class Project(
    val id: String,
    val name: String,
    val groupsNumber: Int,
    val lastOnlineUTC: String?
)
