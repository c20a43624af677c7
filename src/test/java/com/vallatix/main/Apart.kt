package com.vallatix.main

import android.graphics.Rect
import android.view.View
import org.junit.Assert.assertTrue

/** Each of [views] has a size on the screen and covers none of the others; [name] names one in a failure. */
fun assertEachInItsOwnPlace(views: List<View>, name: (Int) -> String) {
    val bounds = views.map { v -> IntArray(2).also { v.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
    for (i in views.indices) {
        assertTrue("${name(i)} has no size", !bounds[i].isEmpty)
        assertTrue("${name(i)} overlaps another entry", bounds.filterIndexed { j, r -> j != i && Rect.intersects(r, bounds[i]) }.isEmpty())
    }
}
