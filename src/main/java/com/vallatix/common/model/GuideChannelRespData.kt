/*
 * Response wrapping the SubscriptionChannel list offered by the guide.
 */
package com.vallatix.common.model

data class GuideChannelRespData(
    val channels: List<SubscriptionChannel>
)
