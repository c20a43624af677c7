/*
 * Builds the share sheet in code with no layout file: a horizontal row of icon-over-title items
 * inside a HorizontalScrollView. show creates a new BottomSheetDialog on every call and stores it
 * in dialog. Sizes are given in dp and converted with the screen density.
 */
package com.vallatix.share.share

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The share panel: a bottom sheet listing the given options in order; a tap closes the sheet and
 * hands the tapped option to the callback.
 */
class SharePanel(private val activity: Activity) {

    /**
     * Holds the sheet from the latest show call.
     */
    private var dialog: BottomSheetDialog? = null

    fun show(anchorView: View, options: List<ShareOption>, onClick: (ShareOption) -> Unit) {
        // dp values become pixels by multiplying by density. At density 3.0, the 12dp padding is
        // 36 px and the 48dp icon is 144 px square.
        val density = activity.resources.displayMetrics.density
        val row = LinearLayout(activity).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding((12 * density).toInt(), (20 * density).toInt(), (12 * density).toInt(), (20 * density).toInt())
            setBackgroundColor(Color.WHITE)
        }
        val sheet = BottomSheetDialog(activity)
        options.forEach { option ->
            val item = LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                setPadding((12 * density).toInt(), 0, (12 * density).toInt(), 0)
                // The tag carries the option id on the item view; the click listener uses the
                // captured option itself.
                tag = option.id
            }
            item.addView(ImageView(activity).apply { setImageResource(option.iconId) },
                LinearLayout.LayoutParams((48 * density).toInt(), (48 * density).toInt()))
            item.addView(TextView(activity).apply {
                text = option.title
                setTextColor(Color.DKGRAY)
                textSize = 12f
                gravity = Gravity.CENTER
            })
            item.setOnClickListener {
                sheet.dismiss()
                onClick(option)
            }
            row.addView(item)
        }
        // The row sits in a HorizontalScrollView, so options wider than the screen scroll sideways
        // instead of being clipped.
        sheet.setContentView(HorizontalScrollView(activity).apply { addView(row) })
        dialog = sheet
        sheet.show()
    }
}
