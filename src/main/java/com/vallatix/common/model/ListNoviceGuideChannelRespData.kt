/*
 * Response wrapping the per-domain NoviceGuideChannel groups under the key domains.
 */
package com.vallatix.common.model

data class ListNoviceGuideChannelRespData(
    val domains: List<NoviceGuideChannel>
)
