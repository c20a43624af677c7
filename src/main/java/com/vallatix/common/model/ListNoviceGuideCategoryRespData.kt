/*
 * Response wrapping the NoviceGuideCategory nodes for the novice guide.
 */
package com.vallatix.common.model

data class ListNoviceGuideCategoryRespData(
    val categories: List<NoviceGuideCategory>
)
