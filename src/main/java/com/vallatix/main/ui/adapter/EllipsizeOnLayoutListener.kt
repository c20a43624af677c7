/*
 * Fits a TextView's text to the box it was laid out in. On the first layout change it builds a
 * StaticLayout with the view's paint, spacing and font padding. If all the text fits, every line
 * is shown; otherwise maxLines is capped to the lines that fully fit, ending with an ellipsis.
 */
package com.vallatix.main.ui.adapter

import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import kotlin.math.max

class EllipsizeOnLayoutListener(private val tv: TextView) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // 只执行一次
        v.removeOnLayoutChangeListener(this)

        // 计算可用宽高
        val availableWidth = tv.measuredWidth - tv.paddingLeft - tv.paddingRight
        val availableHeight = tv.measuredHeight - tv.paddingTop - tv.paddingBottom
        // If either size is zero or less, nothing changes, and because the listener has already
        // removed itself it never retries.
        if (availableWidth > 0 && availableHeight > 0) {
            val text = tv.text ?: return
            val paint = tv.paint
            val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, availableWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(tv.lineSpacingExtra, tv.lineSpacingMultiplier)
                .setIncludePad(tv.includeFontPadding) // 与 TextView 保持一致，避免测量差异
                .build()

            // Android 14 及以上将 lineSpacingExtra 计入可用高度
            var effectiveAvailable = availableHeight
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                effectiveAvailable += tv.lineSpacingExtra.toInt()
            }

            // Setting maxLines triggers another layout, but that cannot loop because this listener
            // is already removed.
            if (layout.height <= effectiveAvailable) {
                // 能完全放下：不省略，且设置成“足够多行”
                tv.maxLines = Int.MAX_VALUE
                tv.ellipsize = null
            } else {
                // 不能完全放下：按可用高度设置 maxLines 并末尾省略
                val visibleLine = layout.getLineForVertical(effectiveAvailable)
                var last = if (visibleLine >= layout.lineCount) layout.lineCount - 1 else visibleLine
                // 若末行被截断，减掉一行；最少显示 1 行
                if (layout.getLineBottom(last) > effectiveAvailable) last -= 1
                // max(1, …) keeps one line visible even when the first line alone is taller than
                // the box.
                tv.maxLines = max(1, last + 1)
                tv.ellipsize = TextUtils.TruncateAt.END
            }
        }
    }
}
