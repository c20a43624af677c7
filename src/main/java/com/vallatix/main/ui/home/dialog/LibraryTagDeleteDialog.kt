/*
 * Bottom sheet with a single delete action: a tap reports TYPE_DELETE through onClick, then
 * dismisses. show stretches the window to full width and clears the decor padding before it
 * appears.
 */
package com.vallatix.main.ui.home.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welvinex.mylibrary.R
import com.vallatix.main.databinding.DialogLibraryTagDeleteBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class LibraryTagDeleteDialog(context: Context, val onClick: (type: Int) -> Unit) :
  BottomSheetDialog(context, R.style.bottom_dialog) {

  companion object {
    const val TYPE_DELETE = 1
  }

  var mBinding: DialogLibraryTagDeleteBinding? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    mBinding =
      DialogLibraryTagDeleteBinding
        .inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
    mBinding?.root?.let {
      setContentView(it)
    }

    mBinding?.delete?.setOnClickListener {
      // The callback runs before dismiss, while the sheet is still showing; the tap is then sent
      // to Sensors Data tracking.
      onClick(TYPE_DELETE)
      dismiss()
      SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
  }

  override fun show() {
    context.setTheme(R.style.bottom_dialog)
    window?.let {
      val params = it.attributes
      params?.apply {
        width = ViewGroup.LayoutParams.MATCH_PARENT
      }
      it.decorView.setPadding(0, 0, 0, 0)
      // Reassigning the attributes makes the window apply the width change.
      it.attributes = params
    }

    super.show()
  }
}
