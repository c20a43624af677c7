/*
 * Shows the guide step where the user picks information sources to subscribe to, with one tab page
 * per category and a Next button that submits the picks. Category data arrives through
 * GuideViewModel live data, and at most five categories become tabs, each hosting a
 * GuideInfoSourceFragment. Every pick or unpick goes through changeSelectInfoSourceList, which
 * updates the shared selection list, restyles the Next button and pushes the change to every
 * attached child page. Next sends the list to batchUpsertSubscription, and a true result records
 * that the guide was shown and opens the main screen. getFindTabList does nothing until initData
 * has registered its observers.
 */
package com.vallatix.main.ui.guide

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import androidx.recyclerview.widget.RecyclerView

import com.vallatix.common.model.InfoSource
import com.vallatix.common.model.InfoSourceCategory
import com.vallatix.common.model.NoviceGuideCategory
import com.vallatix.common.provider.MainServiceProvider
import com.vallatix.common.view.tablayout.FragPageAdapterVp2
import com.vallatix.common.view.tablayout.TabMediatorVp2
import com.vallatix.common.view.tablayout.TabViewHolder
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.base.BaseMvvmFragment
import com.vallatix.framework.ext.click
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.framework.utils.SPStorageUtil
import com.vallatix.main.R
import com.vallatix.main.databinding.FragmentGuideSelectInfosourceBinding
import com.vallatix.main.ui.guide.viewmodel.GuideViewModel

import kotlin.math.min

class GuideSelcetInfoSourceFragment :
    BaseMvvmFragment<FragmentGuideSelectInfosourceBinding, GuideViewModel>() {

    /**
     * Set through setFragmentInterface; while it is null, Back only logs its event and
     * getNoviceGuideCategoryList returns an empty list.
     */
    private var fragmentInterface: GuideActivity.FragmentInterface? = null
    /**
     * Turns true only at the end of initData, so getFindTabList fetches only once the observers
     * below exist.
     */
    private var hasInitialed = false

    val selectInfoSourceList = mutableListOf<InfoSource>()

    @SuppressLint("CheckResult")
    override fun initView(view: View, savedInstanceState: Bundle?) {
        val guideAddFunSub = getString(R.string.guide_add_fun_sub)
        val spannableString = SpannableString(guideAddFunSub)
        val highLight = getStringFromResource(R.string.guide_add_fun_sub_highlight)
        // The span covers the first occurrence of the highlight text: for a subtitle "Add 3
        // sources" with highlight "3", it spans index 4 to 5.
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#339EFF")),
            guideAddFunSub.indexOf(highLight),
            guideAddFunSub.indexOf(highLight) + highLight.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        mBinding?.tvGuide?.text = spannableString

        mBinding?.btnJump?.click {
            showLoading()
            // The loading shown above is hidden in the subscribResultLiveData observer in
            // initData.
            mViewModel.batchUpsertSubscription(selectInfoSourceList)

            val map = hashMapOf<String, String>()
            map["page_type"] = "subpage"
            map["btn_type"] = "next"
            EventTrack.getInstance()
                .track("App_Guidance_Step_Btn_Click", map)
        }

        mBinding?.bottomBack?.click {
            fragmentInterface?.switchFragment()

            val map = hashMapOf<String, String>()
            map["page_type"] = "subpage"
            map["btn_type"] = "pre"
            EventTrack.getInstance()
                .track("App_Guidance_Step_Btn_Click", map)
        }

        changeViewPagerSlopDistance(mBinding?.viewPager)

        // At start the list is empty, so nothing is removed; this call only puts the Next button
        // into its empty-selection text and background.
        changeSelectInfoSourceList(null, false)
    }

    override fun initData() {
        // Only a true result marks the guide as shown and leaves; a false result just hides
        // loading.
        mViewModel.subscribResultLiveData.observe(this) {
            dismissLoading()
            if (it) {
                SPStorageUtil.getInstance()
                    .putBooleanValueBySP("shownGuidePage", true)
                gotoMainActivity()
            }
        }

        mViewModel.subscriptionsLiveData.observe(this) {
            // Caps tabs at five, e.g. 8 categories give 5 tabs and 3 give 3; a limit of 5 keeps
            // every tab page alive, so changeSelectInfoSourceList reaches all of them through
            // childFragmentManager.
            initTabLayout(it.subList(0, min(5, it.size)))
            mBinding?.viewPager?.offscreenPageLimit = 5
        }

        mViewModel.uiState.observe(this) {
            if (it.isLoading) {
                showLoading()
            } else {
                dismissLoading()
            }
        }

        hasInitialed = true
        getFindTabList()
    }

    fun getFindTabList() {
        if (!hasInitialed) return
        mViewModel.getFindTabList()
    }

    private fun initTabLayout(tabList: List<InfoSourceCategory>) {
        val adapter = object : FragPageAdapterVp2<InfoSourceCategory>(this) {
            override fun createFragment(bean: InfoSourceCategory, position: Int): Fragment {
                return GuideInfoSourceFragment.newInstance(bean, true)
            }

            override fun getTabLayoutID(position: Int, bean: InfoSourceCategory): Int {
                return R.layout.item_guide_tab_msg
            }

            override fun bindDataToTab(
                holder: TabViewHolder,
                position: Int,
                bean: InfoSourceCategory,
                isSelected: Boolean
            ) {
                // The selected tab gets the highlight background and bold dark text, and the
                // others get no background and normal lighter text.
                with(holder.getView<TextView>(R.id.tv)) {
                    if (isSelected) {
                        setBackgroundResource(R.drawable.bg_home_tab_selected)
                        setTextColor(Color.parseColor("#e5000000"))
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    } else {
                        background = null
                        setTextColor(Color.parseColor("#66000000"))
                        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                }
                with(holder.getView<TextView>(R.id.tv)) {
                    text = bean.abbr_name
                }
            }
        }
        // The page adapter and the tab mediator each receive the same list.
        TabMediatorVp2<InfoSourceCategory>(mBinding?.tablayout, mBinding?.viewPager)
            .setAdapter(adapter).also {
                adapter.add(tabList)
                it.add(tabList)
            }
    }

    private fun gotoMainActivity() {
        MainServiceProvider.toMain(requireActivity())
        // Finishing the guide activity keeps Back on the main screen from returning here.
        requireActivity().finish()
    }

    fun setFragmentInterface(fragmentInterface: GuideActivity.FragmentInterface) {
        this.fragmentInterface = fragmentInterface
    }

    fun getNoviceGuideCategoryList(): List<NoviceGuideCategory> =
        fragmentInterface?.getNoviceGuideCategoryList() ?: mutableListOf()


    /**
     * Multiplies the inner RecyclerView's touch slop by four through reflection, so a drag must
     * travel four times as far before paging starts; a slop of 8 px becomes 32 px. Any exception
     * is swallowed, leaving the default slop.
     */
    private fun changeViewPagerSlopDistance(viewPager: ViewPager2?) {
        //改变滑动距离
        try {
            //反射取出RecyclerView
            val view = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            view.isAccessible = true
            val mRecyclerView = view[viewPager]

            //反射获取mTouchSlop
            val viewTouch = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            viewTouch.isAccessible = true
            val mTouchSlop = viewTouch[mRecyclerView]
            // The field value comes back as Any, so it is turned into an Int via its string form
            // before being scaled.
            viewTouch[mRecyclerView] = 4 * mTouchSlop.toString().toInt()
        } catch (e: Exception) {
        }
    }

    /**
     * Adding appends a non-null source without checking for duplicates; removing drops one entry
     * whose info_source_id equals the given one. Afterwards the button reflects whether anything
     * is selected, and each attached GuideInfoSourceFragment is told about the source.
     */
    fun changeSelectInfoSourceList(infoSource: InfoSource?, isAdd: Boolean) {
        if (isAdd) {
            infoSource?.let {
                selectInfoSourceList.add(it)
            }
        } else {
            var index = -1
            // The loop keeps the last matching index, so only one entry is removed even when the
            // same id appears twice.
            selectInfoSourceList.forEachIndexed { i, selectInfoSource ->
                if (selectInfoSource.info_source_id == infoSource?.info_source_id) {
                    index = i
                }
            }
            if (index >= 0) {
                selectInfoSourceList.removeAt(index)
            }
        }

        if (selectInfoSourceList.size > 0) {
            mBinding?.btnJump?.text = getStringFromResource(R.string.guide_btn_submint)
            mBinding?.btnJump?.setBackgroundResource(R.drawable.btn_guide_339eff)
        } else {
            mBinding?.btnJump?.text = getStringFromResource(R.string.guide_btn_submint_unenable)
            mBinding?.btnJump?.setBackgroundResource(R.drawable.btn_guide_c5c5c5)
        }

        // Only child fragments currently held by childFragmentManager are updated.
        childFragmentManager.fragments.forEach {
            (it as? GuideInfoSourceFragment)?.changeSelectInfoSourceList(infoSource)
        }
    }
}
