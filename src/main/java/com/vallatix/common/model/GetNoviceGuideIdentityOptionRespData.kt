/*
 * Response payload holding a mutable list of NoviceGuideIdentityOption entries; not Parcelable.
 */
package com.vallatix.common.model

data class GetNoviceGuideIdentityOptionRespData(
    val identity: MutableList<NoviceGuideIdentityOption>
)
