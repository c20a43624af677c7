/*
 * Shows a bottom-sheet filter where the user toggles labels and three colors, then hands the picks
 * back through result. onCreate copies the constructor lists into working lists, inflates the
 * layout and wires the color toggles and buttons, then calls initRecyclerView to fill the label
 * grid. Confirm gathers checked label ids and passes TYPE_OK, labelIds and colorIds to result
 * before dismissing. Clear resets every selection but keeps the dialog open, and close dismisses
 * without calling result.
 */
package com.welvinex.mylibrary.mylibrary.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.vallatix.common.model.LabelColor
import com.vallatix.common.model.LabelInfo
import com.vallatix.framework.ext.click
import com.vallatix.framework.ext.gone
import com.vallatix.framework.ext.visible
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welvinex.mylibrary.R
import com.welvinex.mylibrary.databinding.DialogMyExtractScreenBinding
import com.welvinex.mylibrary.mylibrary.adapter.ScreenLabelAdapter

class MyExtractScreenDialog(
    context: Context,
    labelData: List<LabelInfo>,
    colorList: ArrayList<Int>,
    val result: (Int, ArrayList<Int>, ArrayList<Int>) -> Unit
) : BottomSheetDialog(context, R.style.bottom_dialog) {
    companion object {

        /**
         * The only code this class passes to result, sent by the confirm button.
         */
        const val TYPE_OK = 1
    }

    private val defaultLabelList: List<LabelInfo> = labelData
    /**
     * Copied into colorIds in onCreate, so the toggles edit colorIds and leave the caller's list
     * unchanged.
     */
    private val defaultColors: ArrayList<Int> = colorList

    private lateinit var screenLabelAdapter: ScreenLabelAdapter

    private val colorIds = arrayListOf<Int>()
    private val labelList = mutableListOf<LabelInfo>()
    private val labelregularList = mutableListOf<LabelInfo>()
    /**
     * Filled only by the confirm handler and not emptied anywhere in this class.
     */
    val labelIds = arrayListOf<Int>()

    /**
     * Each flag tracks whether its color's value is in colorIds; the click handlers and clear
     * change both together.
     */
    var ischeckYellow: Boolean = false
    var ischeckRed: Boolean = false
    var ischeckGreen: Boolean = false
    /**
     * Set to 1 or 2 by initRecyclerView and the expand click; confirm reads labelList in both
     * cases.
     */
    private var index: Int = 0

    var mBinding: DialogMyExtractScreenBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        defaultLabelList.forEach {
            labelList.add(it)
        }
        defaultColors.forEach {
            colorIds.add(it)
        }
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mBinding = DialogMyExtractScreenBinding.inflate(inflater)
        mBinding?.root?.let { setContentView(it) }
        // With no labels the sort heading and grid are hidden, and only the color choices remain.
        if (labelList.size > 0) {
            mBinding?.textSort?.visible()
            mBinding?.recycleViewLabel?.visible()
        } else {
            mBinding?.textSort?.gone()
            mBinding?.recycleViewLabel?.gone()
        }
        // Preselects the colors whose LabelColor values appear in the initial list, setting both
        // the flag and the selected background.
        if (colorIds.size > 0) {
            if (colorIds.contains(LabelColor.ColorYellow.value)) {
                ischeckYellow = true;
                mBinding?.rlColorYellow?.setBackgroundResource(R.drawable.filter_dialog_radiobuttom_selected)
            }
            if (colorIds.contains(LabelColor.ColorRed.value)) {
                ischeckRed = true;
                mBinding?.rlColorRed?.setBackgroundResource(R.drawable.filter_dialog_radiobuttom_selected)
            }
            if (colorIds.contains(LabelColor.ColorGreen.value)) {
                ischeckGreen = true;
                mBinding?.rlColorGruee?.setBackgroundResource(R.drawable.filter_dialog_radiobuttom_selected)
            }
        }
        mBinding?.apply {
            // Each color tile flips its flag, background and membership in colorIds; remove drops
            // the value itself, not an index.
            rlColorYellow.click {
                if (ischeckYellow) {
                    ischeckYellow = false;
                    rlColorYellow.setBackgroundResource(R.drawable.filter_dialog_radiobuttom_normal)
                    colorIds.remove(LabelColor.ColorYellow.value)
                } else {
                    ischeckYellow = true;
                    rlColorYellow.setBackgroundResource(R.drawable.filter_dialog_radiobuttom_selected)
                    colorIds.add(LabelColor.ColorYellow.value)
                }
            }
            rlColorRed.click {
                if (ischeckRed) {
                    ischeckRed = false;
                    rlColorRed.setBackgroundResource(R.drawable.filter_dialog_radiobuttom_normal)
                    colorIds.remove(LabelColor.ColorRed.value)
                } else {
                    ischeckRed = true;
                    rlColorRed.setBackgroundResource(R.drawable.filter_dialog_radiobuttom_selected)
                    colorIds.add(LabelColor.ColorRed.value)
                }
            }
            rlColorGruee.click {
                if (ischeckGreen) {
                    ischeckGreen = false;
                    rlColorGruee.setBackgroundResource(R.drawable.filter_dialog_radiobuttom_normal)
                    colorIds.remove(LabelColor.ColorGreen.value)
                } else {
                    ischeckGreen = true;
                    rlColorGruee.setBackgroundResource(R.drawable.filter_dialog_radiobuttom_selected)
                    colorIds.add(LabelColor.ColorGreen.value)
                }
            }

            //清除
            filterButtonClear.click {
                // Uncheck, background and flag changes happen in place; colorIds is emptied last,
                // after the grid is refilled.
                rlColorYellow.setBackgroundResource(R.drawable.filter_dialog_radiobuttom_normal)
                rlColorRed.setBackgroundResource(R.drawable.filter_dialog_radiobuttom_normal)
                rlColorGruee.setBackgroundResource(R.drawable.filter_dialog_radiobuttom_normal)
                ischeckYellow = false
                ischeckRed = false
                ischeckGreen = false
                labelList.forEach {
                    it.check = false
                }
                labelregularList.forEach {
                    it.check = false
                }
                // With more than six labels the grid returns to the collapsed list even if it had
                // been expanded, and index is left as it was.
                if (labelList.size > 6) {
                    screenLabelAdapter.setData(labelregularList)
                } else {
                    screenLabelAdapter.setData(labelList)
                }
                colorIds?.clear()
            }

            //label 确认
            filterButtonConfirm.click {
                // Both branches read labelList. The collapsed list holds the same LabelInfo
                // objects, so checks made in either view count, and the expand entry is never
                // included.
                if (index == 1) {
                    labelList.forEach {
                        if (it.check) {
                            labelIds.add(it.id)
                        }
                    }
                } else {
                    labelList.forEach {
                        if (it.check) {
                            labelIds.add(it.id)
                        }
                    }
                }
                // Sends the working colorIds list itself, which holds any colors toggled on since
                // onCreate.
                result(TYPE_OK, labelIds, colorIds)
                dismiss()
            }
            //关闭
            filterImgClose.click {
                // Dismisses without calling result, so the caller gets no callback.
                dismiss()
            }

        }
        initRecyclerView()
    }

    /**
     * Expects mBinding to be inflated already; onCreate calls it last, after the click handlers
     * are set.
     */
    fun initRecyclerView() {

        screenLabelAdapter = ScreenLabelAdapter()
        if (mBinding?.recycleViewLabel != null) {
            // Three columns of labels, laid out vertically with staggered heights.
            val gridLayoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            mBinding?.recycleViewLabel?.layoutManager = gridLayoutManager
            val mAdapter = screenLabelAdapter
            mAdapter.setOnItemClickListener { view, position ->
                val vm: LabelInfo? = screenLabelAdapter.getItem(position)
                // The item with id -1 is the "expand" entry that shows the full label list
                if (vm != null && vm.id == -1) {
                    // Tapping the expand entry replaces the collapsed list with the full
                    // labelList; the expand entry itself is never checked.
                    screenLabelAdapter.clear()
                    screenLabelAdapter.setData(labelList)
                    index = 1;
                } else {
                    if (vm != null) {
                        // Flips the label's check and redraws only that cell; the flag lives on
                        // the shared LabelInfo, so labelList sees it.
                        vm.check = !vm.check
                    }
                    screenLabelAdapter.notifyItemChanged(position)
                }
            }

            mBinding?.recycleViewLabel?.adapter = screenLabelAdapter
        }

        // Worked case: with 8 labels the loop adds indices 0 to 4, stops once the size passes 4,
        // then appends the expand entry, so the grid shows 6 items.
        if (labelList.size > 6) {
            for (i in 0 until labelList.size) {
                labelregularList.add(labelList[i])
                if (labelregularList.size > 4) {
                    break
                }
            }
            // Id -1 is what the click listener matches to expand the list.
            val labelInfo = LabelInfo(-1, "展开 ▼", false)
            labelregularList.add(labelInfo)
            screenLabelAdapter.setData(labelregularList)
            // index records which list is showing: 1 is the full labelList, 2 is the collapsed
            // labelregularList. Confirm reads checks from labelList either way.
            index = 2;
        } else {
            // Six or fewer labels are shown in full, with no expand entry.
            screenLabelAdapter.setData(labelList)
            index = 1;
        }
    }

    /**
     * Widens the window to match its parent and removes the decor padding before super.show
     * displays it.
     */
    override fun show() {
        context.setTheme(R.style.bottom_dialog)
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.apply { attributes = params }
        super.show()
    }
}
