/*
 * Lets the user pick a sort order and whether to filter read items, then returns the choice
 * through one callback. The constructor values seed mSortType and mFilterRead, and the radio
 * buttons and switch change that state when tapped. inializeView copies the state back into the
 * views, first at the end of onCreate and again after clear. Nothing is reported until confirm,
 * which sends TYPE_OK with the current values and dismisses. Close dismisses without reporting, so
 * pending edits are dropped. show gives the window a transparent background and full width.
 */
package com.vallatix.main.ui.home.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.vallatix.common.model.SortType
import com.vallatix.framework.ext.click
import com.vallatix.main.R
import com.vallatix.main.databinding.DialogMyInfosourceFilterBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class InfoSourceFilterDialog(
  context: Context,
  sortType: Int,
  filter_read: Boolean,
  val onClick: (type: Int, sortType: Int, filterRead: Boolean) -> Unit
) : BottomSheetDialog(context, R.style.bottom_dialog) {

  companion object {
    const val TYPE_OK = 1
    const val TYPE_SORT_TIME = 2
    const val TYPE_SORT_HOT = 3
    const val TYPE_UNREAD_OPEN = 4
    const val TYPE_UNREAD_CLOSE = 5
    const val TYPE_CLEAR = 6
  }

  var mBinding: DialogMyInfosourceFilterBinding? = null

  /**
   * Clear resets to these: publish-time sort and the read filter off.
   */
  private val DEFAULT_SORT_TYPE = SortType.PubTime.value
  private var DEFAULT_FILTER_READ = false

  private var mSortType = sortType
  private var mFilterRead = filter_read

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    mBinding =
      DialogMyInfosourceFilterBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
      )
    mBinding?.root?.let {
      setContentView(it)
    }

    with(mBinding) {
      // With no binding, onCreate returns here and no listener is set.
      this ?: return
      radioButtonSortTime.click {
        mSortType = SortType.PubTime.value
      }
      radioButtonSortHot.click {
        mSortType = SortType.Recommend.value
      }
      swhStatus.setOnCheckedChangeListener { buttonView, isChecked ->
        if (isChecked) {
          mFilterRead = true // OPEN
        } else {
          mFilterRead = false // CLOSE
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
      }
      filterButtonClear.click {
        mSortType = DEFAULT_SORT_TYPE
        mFilterRead = DEFAULT_FILTER_READ

        // Clear changes only local state and views; the caller sees the reset values only after
        // confirm.
        inializeView()
      }
      filterButtonConfirm.click {
        onClick(TYPE_OK, mSortType, mFilterRead)
        dismiss()
      }
      filterImgClose.click {
        dismiss()
      }
      inializeView()
    }
  }

  private fun inializeView() {
    mBinding?.apply {
      // A sort value matching neither type leaves both radio buttons as the layout set them.
      if (mSortType == SortType.PubTime.value) {
        radioButtonSortTime.isChecked = true
      } else if (mSortType == SortType.Recommend.value) {
        radioButtonSortHot.isChecked = true
      }
      // If this changes the switch, its listener runs and writes the same value back to
      // mFilterRead.
      swhStatus.isChecked = mFilterRead
    }

  }

  override fun show() {
    context.setTheme(R.style.bottom_dialog)
    window?.let {
      it.setBackgroundDrawableResource(android.R.color.transparent)
      val params = it.attributes
      params?.apply {
        width = ViewGroup.LayoutParams.MATCH_PARENT
      }
      it.decorView.setPadding(0, 0, 0, 0)
      it.attributes = params
    }
    super.show()
  }
}
