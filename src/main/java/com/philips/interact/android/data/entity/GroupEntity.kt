/*
 * Immutable group value whose events map by key to EventEntity; override and errorMessage may be
 * null.
 */
package com.philips.interact.android.data.entity

data class GroupEntity(val id: String, val groupNumber: Int, val lampsNumber: Int, val name: String, val eventMap: Map<String, EventEntity>, val override: OverrideEntity?, val errorMessage: String?){}
