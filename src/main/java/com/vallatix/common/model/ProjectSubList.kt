/*
 * Wraps one list of ProjectSubInfo entries in the datas property.
 */
package com.vallatix.common.model

data class ProjectSubList (
        val datas : List<ProjectSubInfo>
)
