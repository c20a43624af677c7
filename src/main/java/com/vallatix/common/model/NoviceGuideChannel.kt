package com.vallatix.common.model

/**
 * The channels of one domain in the guide; isExpanded and isSelected are UI state.
 */
data class NoviceGuideChannel(
    val domain: String,
    val channels: List<SubscriptionChannel>,
    var isExpanded: Boolean = false,
    var isSelected: Boolean = false
)
