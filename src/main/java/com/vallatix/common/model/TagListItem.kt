/*
 * One tag as a plain string inside TagListData.
 */
package com.vallatix.common.model

data class TagListItem(
    val tag: String
)
