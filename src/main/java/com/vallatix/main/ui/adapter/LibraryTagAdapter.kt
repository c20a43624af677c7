/*
 * Binds library tag entries to rows that show an icon, the tag text and its count; the class is
 * open so other adapters can extend it.
 */
package com.vallatix.main.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.vallatix.common.model.LibraryTagInfo
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.main.R
import com.welvinex.mylibrary.databinding.LayoutLibraryTagItemBinding

open class LibraryTagAdapter : BaseRecyclerViewAdapter<LibraryTagInfo, LayoutLibraryTagItemBinding>() {

	override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int)
		: LayoutLibraryTagItemBinding = LayoutLibraryTagItemBinding.inflate(layoutInflater, parent, false)

	override fun onBindDefViewHolder(holder: BaseBindViewHolder<LayoutLibraryTagItemBinding>, item: LibraryTagInfo?, position: Int) {
		if (item == null) return
		holder.binding.run {
			// A tag whose id is the string "0" gets the star icon; every other id gets the label
			// icon.
			libraryTagIcon.setImageResource(
				if (item.id == "0")
					R.drawable.icon_library_tag_star
				else
					R.drawable.icon_library_tag_label
			)
			libraryTagText.text = item.tag
			libraryTagCount.text = item.count.toString()
		}
	}
}
