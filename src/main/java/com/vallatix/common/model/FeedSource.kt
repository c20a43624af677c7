/*
 * Lists the origins a feed entry can come from and maps integer codes to them.
 */
package com.vallatix.common.model

enum class FeedSource {
    PullFromResource,
    RecommendByUserFeature,
    RecommendByItemFeature,
    RecommendBySubTags,
    RecommendByHeat,
    RecommendBySimUser,
    RecommendByFreshness,
    PullFromSearchEngine,
    Subscription;

    companion object {
        /**
         * Codes 1 to 9 follow declaration order. Any other value, including 0, returns null, so
         * callers must handle null.
         */
        fun fromInt(value: Int) = when(value) {
            1 -> PullFromResource
            2 -> RecommendByUserFeature
            3 -> RecommendByItemFeature
            4 -> RecommendBySubTags
            5 -> RecommendByHeat
            6 -> RecommendBySimUser
            7 -> RecommendByFreshness
            8 -> PullFromSearchEngine
            9 -> Subscription
            else -> null
        }
    }
}
