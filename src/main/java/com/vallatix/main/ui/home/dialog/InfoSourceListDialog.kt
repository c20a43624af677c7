/*
 * Shows a bottom sheet that lists info sources in a vertical RecyclerView and reports each tap
 * through one callback with the item, its position and an action code. Tapping a row reports
 * TYPE_JUMP_DETAIL and then closes the sheet. Tapping a subscription button reports subscribe or
 * cancel and leaves the sheet open, so the caller can push the new state back with refreshItemData
 * or notifyItemChanged. The adapter only gets its data in onCreate.
 */
package com.vallatix.main.ui.home.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import com.vallatix.common.model.InfoSource
import com.vallatix.main.R
import com.vallatix.main.databinding.BottomInfosourceListBinding
import com.vallatix.main.ui.adapter.InfoSourceListAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.recyclerview.widget.LinearLayoutManager

class InfoSourceListDialog(
    context: Context,
    list: List<InfoSource>,
    val onClick: (InfoSource, Int, Int) -> Unit
) : BottomSheetDialog(context, R.style.bottom_dialog) {
    companion object {
        const val TYPE_JUMP_DETAIL = 1
        const val TYPE_SUBSCRIBE = 2
        const val TYPE_SUBSCRIBE_CANCEL = 3
    }

    var mBinding: BottomInfosourceListBinding? = null

    private var mDataList: List<InfoSource> = list
    private val adapter: InfoSourceListAdapter by lazy { InfoSourceListAdapter() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mBinding = BottomInfosourceListBinding.inflate(inflater)
        mBinding?.root?.let {
            setContentView(it)
        }

        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        mBinding?.recyclerView?.setHasFixedSize(true)
        mBinding?.recyclerView?.adapter = adapter
        adapter.setData(mDataList.toMutableList())

        // A has_subscribed of true maps to TYPE_SUBSCRIBE_CANCEL, while false or null maps to
        // TYPE_SUBSCRIBE, so the code follows the row's state at tap time.
        adapter.setOnSubscriptionListener { position, codeItem ->
            onClick(codeItem, position, if (codeItem.has_subscribed == true) TYPE_SUBSCRIBE_CANCEL else TYPE_SUBSCRIBE)
        }
        adapter.setOnItemClickListener { view, position ->
            adapter.getItem(position)?.let {
                onClick(it, position, TYPE_JUMP_DETAIL)
            }
            // The sheet closes even when getItem returns null and no callback fires.
            dismiss()
        }
    }

    override fun show() {
        context.setTheme(R.style.bottom_dialog)
        val window = window
        val lp = window?.attributes
        // The sheet fills the screen width, and its height fits the list content.
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT

        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes = lp

        super.show()
    }
    fun notifyItemChanged(position: Int) {
        adapter.notifyItemChanged(position)
    }
    fun refreshItemData(infoSource: InfoSource, index: Int) {
        // Only the subscription flag is copied onto the adapter's own item, and then that single
        // row is redrawn; an index with no item still triggers the redraw.
        adapter.getItem(index)?.has_subscribed = infoSource.has_subscribed
        adapter.notifyItemChanged(index)
    }
}
