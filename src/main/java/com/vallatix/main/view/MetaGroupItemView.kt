/*
 * Shows an optional icon next to optional text in a horizontal row, and hides each part, or the
 * whole row, when its value is missing.
 */
package com.vallatix.main.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes

import com.vallatix.framework.ext.dp2px
import com.vallatix.main.R

class MetaGroupItemView(context: Context) : LinearLayout(context) {

    private val iconView: ImageView
    private val textView: TextView

    init {
        orientation = HORIZONTAL

        LayoutInflater.from(context).inflate(R.layout.meta_view_group_item, this, true)
        // Sets horizontal padding only; the vertical padding is zero.
        setPadding(5f.dp2px(), 0, 5f.dp2px(), 0)
        iconView = findViewById<ImageView>(R.id.iconView)!!
        textView = findViewById<TextView>(R.id.textView)!!
    }

    fun setContent(@DrawableRes iconResId: Int?, text: String?) {
        if (iconResId != null) {
            iconView.setImageResource(iconResId)
            iconView.visibility = VISIBLE
        } else {
            iconView.visibility = GONE
        }

        if (!text.isNullOrEmpty()) {
            textView.text = text
            textView.visibility = VISIBLE
        } else {
            textView.visibility = GONE
        }

        // The row collapses entirely only when there is neither an icon nor non-empty text.
        this.visibility = if (iconResId == null && text.isNullOrEmpty()) GONE else VISIBLE
    }

    fun setContentColor(textColor: Int?) {
        // A null colour leaves the current text colour as it is.
        textColor?.let { textView.setTextColor(it) }
    }
}
