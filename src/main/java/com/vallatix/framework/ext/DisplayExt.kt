package com.vallatix.framework.ext

import android.content.res.Resources

/** dp to px, rounded to the nearest pixel. */
fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** px to dp, rounded to the nearest dp. */
fun px2dp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density + 0.5f).toInt()

@JvmName("floatDp2px")
fun Float.dp2px(): Int = dp2px(this)

@JvmName("intDp2px")
fun Int.dp2px(): Int = dp2px(toFloat())

@JvmName("intPx2dp")
fun Int.px2dp(): Int = px2dp(this)
