package com.vallatix.common.model

/**
 * A guide category tree node: level 1 holds level-2 categories, which hold the level-3 tags.
 * isExpanded and isSelected are UI state.
 */
data class NoviceGuideCategory(
    val level: Int,
    val name: String,
    var sub_categories: MutableList<NoviceGuideCategory> = mutableListOf(),
    var isExpanded: Boolean = false,
    var isSelected: Boolean = false
) {
    /**
     * A copy of this node with its own sub_categories list, so the caller can narrow it.
     */
    fun copyNoviceGuideCategory(): NoviceGuideCategory {
        return copy(sub_categories = sub_categories.toMutableList())
    }
}
