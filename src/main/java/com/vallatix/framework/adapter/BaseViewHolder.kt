/*
 * An open, plain holder used by BaseBindViewHolder and by the head and foot frames.
 */
package com.vallatix.framework.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
