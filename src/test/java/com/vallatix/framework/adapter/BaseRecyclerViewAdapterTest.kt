/*
 * Checks BaseRecyclerViewAdapter's head and foot rows and its position mapping. RowBinding wraps a
 * bare TextView as a ViewBinding, and TextAdapter writes each string into it. With a head, data
 * "a","b", a foot, and then "c" added, the rows are head, a, b, c, foot. Clicks report data
 * indexes with the head row taken off, not adapter positions.
 */
package com.vallatix.framework.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

class RowBinding(private val view: TextView) : ViewBinding {
    override fun getRoot(): TextView = view
}

class TextAdapter : BaseRecyclerViewAdapter<String, RowBinding>() {
    override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        RowBinding(TextView(parent.context))

    override fun onBindDefViewHolder(holder: BaseBindViewHolder<RowBinding>, item: String?, position: Int) {
        holder.binding.root.text = item
    }
}

@RunWith(RobolectricTestRunner::class)
class BaseRecyclerViewAdapterTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun footViewComesAfterTheDataAndClicksReportDataPositions() {
        val adapter = TextAdapter()
        val clicked = mutableListOf<Int>()
        adapter.setOnItemClickListener { _, position -> clicked.add(position) }
        val head = View(context)
        val foot = TextView(context)
        adapter.addHeadView(head)
        adapter.setData(listOf("a", "b"))
        adapter.addFootView(foot)
        adapter.addItem("c")

        val rv = RecyclerView(context)
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = adapter
        // Measuring and laying out makes the RecyclerView create view holders; 2000 px tall leaves
        // room for all five rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 600, 2000)

        assertEquals(5, adapter.itemCount)
        // The foot stays last even though "c" was added after it.
        assertEquals(BaseRecyclerViewAdapter.FOOT_VIEW_TYPE, adapter.getItemViewType(4))
        // The foot row's item view is a container whose first child is adapter.footerBinding.
        assertEquals(adapter.footerBinding, (rv.findViewHolderForAdapterPosition(4)!!.itemView as ViewGroup).getChildAt(0))
        assertEquals("c", (rv.findViewHolderForAdapterPosition(3)!!.itemView as TextView).text)
        rv.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Adapter position 2 is "b", reported as data index 1 because the head occupies position
        // 0.
        assertEquals(listOf(1), clicked)

        // removeAt takes a data index, so this removes "a" and not the head.
        adapter.removeAt(0)
        adapter.removeFootView(foot)
        assertEquals(listOf("b", "c"), adapter.data)
        // Head plus two data rows, now that the foot is gone.
        assertEquals(3, adapter.itemCount)
    }
}
