/*
 * Holds one project entry's display fields; each is nullable, so absent values stay null.
 */
package com.vallatix.common.model

data class ProjectSubInfo (
        val id : Int?,
        val author : String?,
        val desc : String?,
        val envelopePic : String?,
        val link : String?,
        val niceDate : String?,
        val title : String?,
        val shareUser : String?
)
