/*
 * Response wrapping a list of Topic entries for hot topics.
 */
package com.vallatix.common.model

data class HotTopicListRespData(
    val topics: List<Topic>
)
