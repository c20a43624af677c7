/*
 * Response wrapping a list of TagListItem, each holding one tag.
 */
package com.vallatix.common.model

data class TagListData(
    val list: List<TagListItem>
)
