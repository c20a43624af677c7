package com.vallatix.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// {
//    "has_more": true,
//    "cursor": "1678417680000",
//    "feed_list": []
//}
@Parcelize
data class RecommendFeedRespData(
    val feed_list: List<FeedItem>,
    val cursor: String,
    val has_more: Boolean,
) : Parcelable
