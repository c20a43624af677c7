package com.vallatix.common.model

enum class SortType(val value: Int) {
    /**用于推荐的排序*/
    Recommend(1),
    /**按发布时间排序*/
    PubTime(2);

    companion object {
        /**
         * Returns the first SortType whose value matches, or null when none does.
         */
        fun fromValue(value: Int): SortType? {
            SortType.values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return null
        }
    }
}
