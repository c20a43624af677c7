package com.vallatix.common.model

/**
 * @Describe  : 收藏类型
 */
enum class EntryType {
    // 单词类型(word)
    word,
    // 短句类型(quote)
    quote,
    // 收藏夹(coll)
    coll,
    // 收藏夹-短句类型(coll_quote)
    coll_quote,
    // 摘要类型(summary)
    summary,
    outline,
    web,
    paragraph,
    pdf,
    Multi,
    advertise,
    // 订阅
    subscription;

    companion object {
        /** Maps the numeric type code to its entry type, or null for unknown codes. */
        fun fromInt(value: Int) =
            when(value) {
                // Codes are explicit rather than ordinals, so constant order does not affect this
                // mapping. Gaps such as 9, 11 and 13 through 49 return null.
                10 -> pdf
                12 -> Multi
                1 -> word
                2 -> quote
                3 -> coll
                4 -> coll_quote
                5 -> summary
                6 -> outline
                7 -> web
                8 -> paragraph
                50 -> advertise
                51 -> subscription
                else -> null
            }
    }
}
