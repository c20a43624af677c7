/*
 * Holds a top-level entry with optional children, which default to an empty list.
 */
package com.vallatix.common.model

data class SystemList(
    val id: Int?,
    val courseId: Int?,
    val name: String?,
    val children: List<SystemSecondList>? = ArrayList(),
    val visible:Int?

)
