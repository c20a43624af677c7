/*
 * Turns marked-up description strings into styled text: one method strips a tag pair and bolds
 * (and optionally colours) what it enclosed, another strips those markers without styling, and a
 * third builds an ARGB hex colour string. Every method catches exceptions and falls back to
 * returning its input unchanged.
 */
package com.vallatix.main.utils

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.vallatix.framework.log.LogUtil

/**
 * 富文本处理工具类
 *
 */
object SpanUtils {


    /**
     * Picks the tag pair once per call: any "<hl>" means the hl tags with colour, otherwise the
     * vision tags with bold only, and the pair not chosen stays in the text as is. Offsets are
     * recorded against the stripped output, e.g. "a<hl>bc</hl>d" becomes "abcd" with one span (1,
     * 3).
     */
    fun processDescriptionWithBoldSpans(text: String, color: Int): SpannableString {
        try {
            val useColor: Boolean
            val startTag: String
            val endTag: String
            if (text.isNotEmpty() && text.contains("<hl>")) {
                startTag = "<hl>"
                endTag = "</hl>"
                useColor = true
            } else {
                startTag = "<|vision_start|>"
                endTag = "<|vision_end|>"
                useColor = false
            }
            
            val result = StringBuilder()
            var currentIndex = 0
            var startIndex = 0
            val boldSpans = mutableListOf<Pair<Int, Int>>() // 记录需要加粗的区间

            // 遍历：去掉标签并记录加粗区间
            while (currentIndex < text.length) {
                val start = text.indexOf(startTag, currentIndex)
                // No further start tag: copy the rest and stop; empty text skips the loop and
                // yields an empty string.
                if (start == -1) {
                    result.append(text.substring(currentIndex))
                    break
                }

                result.append(text.substring(currentIndex, start))
                
                val end = text.indexOf(endTag, start)
                // An unclosed start tag is kept verbatim with everything after it, and no span is
                // recorded for it.
                if (end == -1) {
                    result.append(text.substring(start))
                    break
                }

                startIndex = result.length
                val boldText = text.substring(start + startTag.length, end)
                result.append(boldText)
                
                // The span end is exclusive, so it covers exactly the inner text just appended.
                boldSpans.add(Pair(startIndex, result.length))
                currentIndex = end + endTag.length
            }

            
            // 创建SpannableString并应用加粗效果
            val spannableString = SpannableString(result.toString())
            boldSpans.forEach { (start, end) ->
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                if (useColor) {
                    spannableString.setSpan(
                        ForegroundColorSpan(color),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

            }
            
            return spannableString
        } catch (e: Exception) {
            LogUtil.e("SpanUtils", "Error processing description: ${e.message}")
            // Any failure returns the raw text, tags still included, with no styling.
            return SpannableString(text)
        }
    }

    /**
     * 生成不透明度颜色
     * @param colorStr 基础颜色值（如#07C160）
     * @param alpha 不透明度（范围0-1）
     * @return 16进制颜色值（如#4D07C160）
     */
    fun buildColorWithAlpha(colorStr: String, alpha: Float): String {
        try {
            // 将透明度转换为0-255之间的值
            val alphaValue = (alpha.coerceIn(0f, 1f) * 255).toInt()
            // Example: alpha 0.3 gives 76 after truncation, written as lowercase "4c", so
            // "#07C160" becomes "#4c07C160". A base colour without "#" is accepted too.
            val alphaHex = alphaValue.toString(16).padStart(2, '0')
            val colorValue = colorStr.removePrefix("#")
            return "#$alphaHex$colorValue"
        } catch (e: Exception) {
            return colorStr
        }
    }

    /**
     * 去除HTML标签
     * @param html 包含HTML标签的文本
     * @return 去除HTML标签后的SpannableString
     */
    fun removeHtmlTags(html: String): SpannableString {
        return try {
            // Only these four markers are removed; any other tag text stays in the result.
            val spannedText = html
                .replace("<|vision_start|>", "")
                .replace("<|vision_end|>", "")
                .replace("<hl>", "")
                .replace("</hl>".toRegex(), "")
            SpannableString(spannedText)
        } catch (e: Exception) {
            SpannableString(html)
        }
    }
}
