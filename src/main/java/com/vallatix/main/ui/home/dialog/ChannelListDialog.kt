/*
 * Shows a list of subscription channels in a bottom sheet and reports taps to the caller through
 * one callback with a type code. onCreate inflates the binding, puts the lazily built adapter on a
 * vertical RecyclerView and gives it a mutable copy of the list. A subscribe-button tap reports
 * TYPE_SUBSCRIBE or TYPE_SUBSCRIBE_CANCEL, chosen from the channel's current has_subscribed flag,
 * while a row tap reports TYPE_JUMP_DETAIL and closes the sheet. show makes the window full width
 * before it appears, and notifyItemChanged lets the caller redraw one row after a channel changes.
 */
package com.vallatix.main.ui.home.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallatix.common.model.SubscriptionChannel
import com.vallatix.main.R
import com.vallatix.main.databinding.BottomInfosourceListBinding
import com.vallatix.main.ui.adapter.ChannelListAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog

class ChannelListDialog(
  context: Context,
  list: List<SubscriptionChannel>,
  val onClick: (SubscriptionChannel, position: Int, type: Int) -> Unit
) : BottomSheetDialog(context, R.style.bottom_dialog) {

  companion object {
    const val TYPE_JUMP_DETAIL = 1
    const val TYPE_SUBSCRIBE = 2
    const val TYPE_SUBSCRIBE_CANCEL = 3
  }

  var mBinding: BottomInfosourceListBinding? = null
  /**
   * Kept until onCreate, which passes the adapter a new mutable list built from it.
   */
  private var mDataList = list

  private val adapter: ChannelListAdapter by lazy {
    ChannelListAdapter()
  }

  override fun onCreate(
    savedInstanceState: Bundle?
  ) {
    super.onCreate(savedInstanceState)
    mBinding =
      BottomInfosourceListBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
      )
    mBinding?.root?.let {
      setContentView(it)
    }

    with(mBinding) {
      this?.recyclerView?.layoutManager = LinearLayoutManager(context)
      this?.recyclerView?.setHasFixedSize(true)
      this?.recyclerView?.adapter = adapter
    }

    // 赋值
    this.adapter.setData(mDataList.toMutableList())
    // 订阅
    this.adapter.setOnSubscriptionListener { pos, subscriptionChannel ->
      onClick(
        subscriptionChannel,
        pos,
        if (subscriptionChannel.has_subscribed) TYPE_SUBSCRIBE_CANCEL else TYPE_SUBSCRIBE
      )
    }

    // 跳转详情
    this.adapter.setOnItemClickListener { _, position ->
      adapter.getItem(position)?.let {
        onClick(
          it,
          position,
          TYPE_JUMP_DETAIL
        )
      }
      // The sheet is dismissed even when getItem returns null, so a row tap closes it every time.
      dismiss()
    }


  }

  override fun show() {
    context.setTheme(R.style.bottom_dialog)
    window?.let {
      val params = it.attributes
      params?.apply {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
      }
      // Clearing the decor padding lets the sheet reach the screen edges, and reassigning
      // attributes makes the window apply the new size.
      it.decorView.setPadding(0, 0, 0, 0)
      it.attributes = params
    }

    super.show()
  }

  /**
   * Only redraws that row, so the channel at that position must already hold its new subscription
   * state.
   */
  fun notifyItemChanged(position: Int) {
    adapter.notifyItemChanged(position)
  }

}
