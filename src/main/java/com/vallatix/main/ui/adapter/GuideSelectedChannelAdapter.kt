/*
 * Feeds an AdapterView with one row per InfoSource, showing its circular profile image and name.
 * Inflated rows keep their view holder in the view tag, so recycled rows skip the id lookups.
 */
package com.vallatix.main.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.vallatix.common.model.InfoSource
import com.vallatix.glide.setUrlCircle
import com.vallatix.main.R

class GuideSelectedChannelAdapter(
    private val context: Context,
    private val items:List<InfoSource>
) : BaseAdapter() {

    private val inflater = LayoutInflater.from(context)

    override fun getCount() = items.size
    /**
     * Each item's id is simply its position.
     */
    override fun getItem(position: Int): Any = items[position]
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder
        val view: View

        if (convertView == null) {
            // attachToRoot is false because the AdapterView adds the returned view itself.
            view = inflater.inflate(R.layout.item_guide_selected_channel, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            // A recycled view already carries the holder created when it was first inflated.
            holder = convertView.tag as ViewHolder
        }

        val item = items[position]
        // Loads the profile URL as a circle, falling back to the default channel icon.
        holder.imageView.setUrlCircle(
            item.info_source_profile,
            R.drawable.icon_channel_default
        )
        holder.textView.text = item.info_source_name

        return view
    }

    private class ViewHolder(view: View) {
        val imageView: ImageView = view.findViewById<ImageView>(R.id.channel_icon)!!
        val textView: TextView = view.findViewById<TextView>(R.id.channel_name)!!
    }
}
