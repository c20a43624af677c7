package com.vallatix.framework.ext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.vallatix.framework.R

/**
 * Click with a guard against repeated taps: a tap within [interval] ms of the last handled one
 * on the same view is ignored. The last time is kept in the view's click_time_stamp tag.
 */
fun View.click(interval: Long = 500L, block: (View) -> Unit) {
    setOnClickListener { v ->
        val now = System.currentTimeMillis()
        val last = v.getTag(R.id.click_time_stamp) as? Long ?: 0L
        if (now - last >= interval) {
            v.setTag(R.id.click_time_stamp, now)
            block(v)
        }
    }
}

/** Plain click listener without the repeated-tap guard. */
fun View.onClick(block: (View) -> Unit = {}) {
    setOnClickListener { block(it) }
}

fun View.longClick(block: (View) -> Boolean) {
    setOnLongClickListener { block(it) }
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.isVisible(): Boolean = visibility == View.VISIBLE

/** Draws the view as it is laid out now; a view not yet laid out is measured to its wrap size. */
fun View.toBitmap(): Bitmap {
    if (width <= 0 || height <= 0) {
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        layout(0, 0, measuredWidth, measuredHeight)
    }
    val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}
