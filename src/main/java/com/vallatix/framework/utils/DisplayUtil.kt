/*
 * dpToPx uses the system density, while spToPx uses the given context's metrics, including its
 * font scale.
 */
package com.vallatix.framework.utils

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

object DisplayUtil {

    /**
     * Adding 0.5 before truncating rounds: 3 dp at density 2.625 is 7.875, which gives 8.
     */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    fun spToPx(context: Context, sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)
}
