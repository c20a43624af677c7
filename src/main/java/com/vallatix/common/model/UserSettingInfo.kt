/*
 * A plain data class, not Parcelable, holding summary-language, translation and reader display
 * settings, each with a default.
 */
package com.vallatix.common.model

data class UserSettingInfo(
    val show_again: Boolean = false,
    // 用户选择的类型
    var summary_lang_type:String = "",
    var installed: Boolean = false,
    var is_translated: Boolean = false,
    var reader_type: Int = 0,
    var page_layout: Int = 0,
    var font_size: Int = 0,
    var is_slide_reader: Boolean = false,
)
