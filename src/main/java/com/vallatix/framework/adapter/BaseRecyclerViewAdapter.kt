package com.vallatix.framework.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBinding

/**
 * A list adapter over [data] with an optional head view container before the data and an optional
 * foot view container after it. Each container takes one adapter position while it holds a view
 * and spans the whole row. Positions given to onBindDefViewHolder, getItem, removeAt and the item
 * listeners are data positions (adapter position less the head count).
 */
abstract class BaseRecyclerViewAdapter<T, VB : ViewBinding> : RecyclerView.Adapter<BaseViewHolder>() {

    companion object {
        /** View type of the head view container. */
        const val HEAD_VIEW_TYPE = 0x10000111

        /** View type of the foot view container. */
        const val FOOT_VIEW_TYPE = 0x10000222
    }

    /** The rows; assigning a new list redraws the whole list. */
    @set:JvmName("assignData")
    var data: MutableList<T> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    // Call form of data that SubcTabViewModel uses.
    @JvmName("dataCall")
    fun getData(): MutableList<T> = data

    private var mKeyword: String? = null

    /** The search words rows highlight. */
    @get:JvmName("keywordValue")
    val keyword: String?
        get() = mKeyword

    fun getKeyword(): String? = mKeyword

    @set:JvmName("assignOnItemClickListener")
    var onItemClickListener: ((View, Int) -> Unit)? = null

    @set:JvmName("assignOnItemLongClickListener")
    var onItemLongClickListener: ((View, Int) -> Boolean)? = null

    private var mHeaderLayout: LinearLayout? = null

    /** The container of the foot views, null until a foot view is added. */
    var footerBinding: LinearLayout? = null
        private set

    /** 1 while the head container holds a view, else 0. */
    val headerLayoutCount: Int
        get() = if ((mHeaderLayout?.childCount ?: 0) > 0) 1 else 0

    private val footerLayoutCount: Int
        get() = if (hasFooterView()) 1 else 0

    abstract fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): VB

    abstract fun onBindDefViewHolder(holder: BaseBindViewHolder<VB>, item: T?, position: Int)

    /** The view type of the data row at [position]. */
    open fun getDefItemViewType(position: Int): Int = 0

    fun setKeyword(keyword: String?) {
        mKeyword = keyword
    }

    fun setOnItemClickListener(listener: (view: View, position: Int) -> Unit) {
        onItemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: (view: View, position: Int) -> Boolean) {
        onItemLongClickListener = listener
    }

    fun getItem(position: Int): T? = data.getOrNull(position)

    fun setData(list: List<T>?) {
        data = list?.toMutableList() ?: mutableListOf()
    }

    fun addAll(list: List<T>?) {
        if (list.isNullOrEmpty()) return
        val start = data.size
        data.addAll(list)
        notifyItemRangeInserted(start + headerLayoutCount, list.size)
    }

    fun addItem(item: T) {
        data.add(item)
        notifyItemInserted(data.size - 1 + headerLayoutCount)
    }

    fun removeAt(position: Int) {
        if (position !in data.indices) return
        data.removeAt(position)
        notifyItemRemoved(position + headerLayoutCount)
    }

    /** Removes the item and returns its former index in the data (-1 if absent); the caller notifies. */
    fun remove(item: T): Int {
        val index = data.indexOf(item)
        if (index >= 0) data.removeAt(index)
        return index
    }

    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    fun addHeadView(view: View) {
        val layout = mHeaderLayout ?: newContainer(view).also { mHeaderLayout = it }
        val wasEmpty = layout.childCount == 0
        (view.parent as? ViewGroup)?.removeView(view)
        layout.addView(view)
        if (wasEmpty) notifyItemInserted(0)
    }

    /**
     * Adds [view] to the foot container at [index] (-1: last), with [layoutParams] when given.
     */
    fun addFootView(view: View, index: Int = -1, layoutParams: ViewGroup.LayoutParams? = null) {
        val layout = footerBinding ?: newContainer(view).also { footerBinding = it }
        val wasEmpty = layout.childCount == 0
        (view.parent as? ViewGroup)?.removeView(view)
        val at = if (index < 0 || index > layout.childCount) layout.childCount else index
        if (layoutParams != null) layout.addView(view, at, layoutParams) else layout.addView(view, at)
        if (wasEmpty) notifyItemInserted(headerLayoutCount + data.size)
    }

    fun removeFootView(view: View) {
        val layout = footerBinding ?: return
        if (layout.indexOfChild(view) < 0) return
        layout.removeView(view)
        if (layout.childCount == 0) notifyItemRemoved(headerLayoutCount + data.size)
    }

    fun removeAllFootView() {
        val layout = footerBinding ?: return
        if (layout.childCount == 0) return
        layout.removeAllViews()
        notifyItemRemoved(headerLayoutCount + data.size)
    }

    fun hasFooterView(): Boolean = (footerBinding?.childCount ?: 0) > 0

    private fun newContainer(view: View) = LinearLayout(view.context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun getItemCount(): Int = headerLayoutCount + data.size + footerLayoutCount

    override fun getItemViewType(position: Int): Int {
        if (headerLayoutCount == 1 && position == 0) return HEAD_VIEW_TYPE
        val dataPosition = position - headerLayoutCount
        return if (dataPosition < data.size) getDefItemViewType(dataPosition) else FOOT_VIEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            // A frame of its own, into which onBindViewHolder moves the one head or foot container: RecyclerView
            // may hold two such rows at once (one leaving while its replacement comes), and a view has one parent.
            HEAD_VIEW_TYPE, FOOT_VIEW_TYPE -> BaseViewHolder(FrameLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
            else -> BaseBindViewHolder(getViewBinding(LayoutInflater.from(parent.context), parent, viewType))
                .also { bindViewClickListener(it) }
        }
    }

    /** Sends taps and long presses on a data row to the item listeners with its data position. */
    open fun bindViewClickListener(holder: BaseViewHolder) {
        holder.itemView.setOnClickListener { v ->
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClickListener?.invoke(v, position - headerLayoutCount)
        }
        holder.itemView.setOnLongClickListener { v ->
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) false
            else onItemLongClickListener?.invoke(v, position - headerLayoutCount) ?: false
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder !is BaseBindViewHolder<*>) return holdContainer(holder)
        val dataPosition = position - headerLayoutCount
        onBindDefViewHolder(holder as BaseBindViewHolder<VB>, getItem(dataPosition), dataPosition)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder.itemViewType == HEAD_VIEW_TYPE || holder.itemViewType == FOOT_VIEW_TYPE) {
            (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
            // a row shown again without a new binding takes the container back from a frame that held it since
            holdContainer(holder)
        }
    }

    /** Moves the one head or foot container into [holder]'s frame. */
    private fun holdContainer(holder: BaseViewHolder) {
        val layout = (if (holder.itemViewType == HEAD_VIEW_TYPE) mHeaderLayout else footerBinding) ?: return
        val frame = holder.itemView as ViewGroup
        if (layout.parent !== frame) {
            (layout.parent as? ViewGroup)?.removeView(layout)
            frame.addView(layout)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager as? GridLayoutManager ?: return
        val defaultLookup = manager.spanSizeLookup
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val type = getItemViewType(position)
                return if (type == HEAD_VIEW_TYPE || type == FOOT_VIEW_TYPE) manager.spanCount
                else defaultLookup.getSpanSize(position)
            }
        }
    }
}
