/*
 * Pairs a numeric id with a display name for one project tab.
 */
package com.vallatix.common.model

data class ProjectTabItem(
        val id : Int,
        val name : String
)
