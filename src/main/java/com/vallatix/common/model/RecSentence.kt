/*
 * Holds one recommended sentence for an entry, with optional channel, reason and highlight
 * details, parcelable so it can travel between Android components.
 */
package com.vallatix.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecSentence(
    val title: String,
    val entry_id: String,
    val entry_type: Int,
    val channel: SubscriptionChannel? = null,
    val explanation: String,
    val reason: String? = null,
    val stunt: String? = null,
    val type: String? = null,// statistics -- 推荐的是统计内容
    val highlight_color: String? = null,
) : Parcelable {

    /**
     * True when type equals "statistics" ignoring case; a null type gives false.
     */
    val isStatistics get() = "statistics".equals(type, true)
}
