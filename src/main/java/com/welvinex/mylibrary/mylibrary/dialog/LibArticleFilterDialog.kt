/*
 * Shows a bottom sheet where the user ticks any of three article types and gets the ticked type
 * codes back through onClick on confirm. In onCreate, filterTypes is seeded from the previous
 * selection. The three toggles' listeners then keep that list in step with their checked state,
 * and inializeView re-ticks the toggles whose codes are already in the list. Clear unticks
 * everything and empties the list; confirm hands the list over and dismisses.
 */
package com.welvinex.mylibrary.mylibrary.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import com.vallatix.framework.ext.click
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welvinex.mylibrary.R
import com.welvinex.mylibrary.databinding.DialogLibArticleFilterBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

//   文章类型过滤弹窗
class LibArticleFilterDialog(typeList: List<Int>?, context: Context, val onClick: (List<Int>) -> Unit) : BottomSheetDialog(context, R.style.bottom_dialog) {
    var mBinding: DialogLibArticleFilterBinding? = null
    /**
     * Holds codes in the order they were ticked; e.g. a previous selection of [1] followed by
     * ticking radioWx gives [1, 3].
     */
    private val filterTypes = mutableListOf<Int>() //用户选择的文章类型
    /**
     * A null typeList becomes empty, so no toggle starts ticked.
     */
    private val defaultTypes: List<Int> = typeList ?: mutableListOf() //上次选择的文章类型
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        filterTypes.addAll(defaultTypes)
        mBinding = DialogLibArticleFilterBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        mBinding?.let {
            setContentView(it.root)
            it.filterButtonClear.click { _ ->
                it.radioWx.isChecked = false
                it.radioWeb.isChecked = false
                it.radioPdf.isChecked = false
                // Unticking fires the listeners, which drop the codes of toggles that were ticked;
                // clear also removes any other codes carried over from typeList.
                filterTypes.clear()
            }
            it.filterButtonConfirm.click {
                // The live list itself is passed, not a copy.
                onClick(filterTypes)
                dismiss()
            }
            it.filterImgClose.click {
                dismiss()
            }
            inializeView()
        }
    }

    private fun inializeView() {
        mBinding?.let {
            it.radioWx.setOnCheckedChangeListener { v, isChecked ->
                filterTypes.remove(TYPE_SORT_WX)
                if (isChecked) {
                    filterTypes.add(TYPE_SORT_WX)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            it.radioPdf.setOnCheckedChangeListener { buttonView, isChecked ->
                filterTypes.remove(TYPE_SORT_PDF)
                if (isChecked) {
                    filterTypes.add(TYPE_SORT_PDF)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
            }

            it.radioWeb.setOnCheckedChangeListener { buttonView, isChecked ->
                filterTypes.remove(TYPE_SORT_WEB)
                if (isChecked) {
                    filterTypes.add(TYPE_SORT_WEB)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
            }
        }

        // This runs after the listeners are attached, so each isChecked = true triggers remove
        // then add, leaving the seeded code in the list once.
        if (filterTypes.contains(TYPE_SORT_WX)) {
            mBinding?.radioWx?.isChecked = true
        }
        if (filterTypes.contains(TYPE_SORT_PDF)) {
            mBinding?.radioPdf?.isChecked = true
        }
        if (filterTypes.contains(TYPE_SORT_WEB)) {
            mBinding?.radioWeb?.isChecked = true
        }
    }


    override fun show() {
        context.setTheme(R.style.bottom_dialog)
        val window = window
        val lp: WindowManager.LayoutParams? = window?.attributes
        // Set before super.show() so the sheet opens at full width.
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT //去掉两侧padding
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes = lp
        super.show()
    }

    companion object {
        const val TYPE_SORT_WEB = 1 //web原文
        const val TYPE_SORT_PDF = 2 //pdf
        const val TYPE_SORT_WX = 3 //微信公众号文章
    }
}
