/*
 * Runs the Today tab as a two-page pager, a first page and a recommendation page, and controls
 * which way the user may swipe. Both directions start locked. Selecting page 0 applies the stored
 * canSwipeToNextFromFirstPage flag, clears the recommendation fragment and requests a new feed.
 * Selecting page 1 allows only swiping back. Feed results are copied into an activity-scoped cache
 * view model, and visibility callbacks report how long the tab stayed on screen.
 */
package com.vallatix.main.ui.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.vallatix.framework.base.BaseMvvmFragment
import com.vallatix.framework.ext.gone
import com.vallatix.framework.ext.visible
import com.vallatix.main.MainActivity
import com.vallatix.main.databinding.FragmentTodayTabBinding
import com.vallatix.main.ui.home.viewmodel.RecommendCacheViewModel
import com.vallatix.main.ui.home.viewmodel.TodayViewModel
import com.vallatix.main.utils.EventTrackUtil
import com.vallatix.main.utils.HomeEventUtil
import com.vallatix.main.utils.PagePerfEventUtil

class TodayTabFragment : BaseMvvmFragment<FragmentTodayTabBinding, TodayViewModel>() {
    /**
     * Child fragment tag searched for the recommendation page; getRecommendFragment yields null
     * when nothing has this tag or the fragment found is not a RecommendFragment.
     */
    private val tag = "f1"

    private var viewPagerAdapter: TodayViewPagerAdapter? = null
    /**
     * Millisecond timestamp of the last time the tab became visible; 0 means there is no open
     * interval to report.
     */
    private var visibleTime: Long = 0L
    private var leaveDiffTime: Long = 0L

    // 共享RecommendCacheViewModel，用于缓存推荐页数据
    private val recommendCacheViewModel: RecommendCacheViewModel by activityViewModels()

    // 是否是首次进入TodayTabFragment
    private var firstEnterTodayFragment = true

    // 标记是否可以从第一页滑到下一页
    private var canSwipeToNextFromFirstPage = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewPager()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        PagePerfEventUtil.onPageEnter("native_page_tab_today")
    }

    /**
     * The observer is bound to viewLifecycleOwner, so updates stop with the view; each emitted
     * feed replaces the whole cached list rather than appending to it.
     */
    override fun initData() {
        super.initData()

        // 观察推荐下发的数据，缓存到RecommendCacheViewModel中
        mViewModel.recommentFeedLiveData.observe(viewLifecycleOwner) { feedList ->
            // 保存推荐下发的数据到缓存
            recommendCacheViewModel.recommentCacheFeedListData.value = feedList
        }

    }

    private fun initViewPager() {
        viewPagerAdapter = TodayViewPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        mBinding?.viewPager?.adapter = viewPagerAdapter

        // 监听页面切换
        mBinding?.viewPager?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Only positions 0 and 1 exist; page 0 reads the stored flag, so a value set by
                // updateSwipeFromFirstPage while page 1 was shown takes effect on return.
                when (position) {
                    0 -> {
                        // 第一页：根据是否有下一页动态设置滑动
                        mBinding?.viewPager?.setCanSwipeToNext(canSwipeToNextFromFirstPage)
                        mBinding?.viewPager?.setCanSwipeToPrevious(false)
                        // 从第二页滑动回第一页，清空RecommendFragment的数据
                        getRecommendFragment()?.clearAllData()
                        // 刷新数据（加载新的推荐内容）
                        mViewModel.getRecommendFeedList("")
                    }

                    1 -> {
                        // 第二页（推荐页）：禁止滑到下一页，允许滑回上一页
                        mBinding?.viewPager?.setCanSwipeToNext(false)
                        mBinding?.viewPager?.setCanSwipeToPrevious(true)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })

        // 设置默认状态：第一页，禁止滑动
        mBinding?.viewPager?.setCanSwipeToNext(false)
        // Both directions stay locked until onPageSelected or the update methods open them.
        mBinding?.viewPager?.setCanSwipeToPrevious(false)
    }

    /**
     * 更新第一页是否可以滑到第二页
     */
    fun updateSwipeFromFirstPage(canSwipeToNext: Boolean) {
        // The flag is kept so that returning to page 0 applies it again; while page 1 is shown it
        // is not applied, because page 1 always forbids moving forward.
        canSwipeToNextFromFirstPage = canSwipeToNext
        // 如果当前在第一页，立即更新
        if (mBinding?.viewPager?.currentItem == 0) {
            mBinding?.viewPager?.setCanSwipeToNext(canSwipeToNext)
        }
    }

    /**
     * 更新第二页是否可以滑回上一页
     */
    fun updateSwipeFromSecondPage(canSwipeToPrevious: Boolean) {
        // Applied at once, whatever the current page; selecting page 0 later overrides it with
        // false.
        mBinding?.viewPager?.setCanSwipeToPrevious(canSwipeToPrevious)
    }

    /**
     * 切换到指定页面
     */
    fun changePageIndex(index: Int) {
        mBinding?.viewPager?.setCurrentItem(index, true)
    }

    /**
     * 从ViewPager中获取RecommendFragment实例
     */
    private fun getRecommendFragment(): RecommendFragment? {
        val fragment = childFragmentManager.findFragmentByTag(tag)
        return fragment as? RecommendFragment
    }

    fun showAllEmptyView() {
        mBinding?.allEmptyView?.visible()
        // The listeners are set again on every call; both empty views send the user to tab 3 of
        // MainActivity and do nothing in any other host activity.
        mBinding?.topicEmptyView?.setOnActionClickListener {
            if (requireActivity() is MainActivity) {
                (requireActivity() as MainActivity).switchTab(3)
            }
        }
        mBinding?.dailyEmptyView?.setOnActionClickListener {
            if (requireActivity() is MainActivity) {
                (requireActivity() as MainActivity).switchTab(3)
            }
        }
    }

    fun hideAllEmptyView() {
        mBinding?.allEmptyView?.gone()
    }

    override fun onFragmentVisible(isVisibleToUser: Boolean) {
        super.onFragmentVisible(isVisibleToUser)
        if (isVisibleToUser) {
            visibleTime = System.currentTimeMillis()

        } else {
            // Skips a hide that has no matching show, and resetting visibleTime below stops the
            // same interval from being reported twice.
            if (visibleTime <= 0L) return
            val timeInterval = System.currentTimeMillis() - visibleTime
            visibleTime = 0L
            // Shown at 10,000 ms and hidden at 13,500 ms gives 3,500 ms, tagged home if page 0 is
            // current and recommend otherwise.
            if (timeInterval > 0) {
                // 上报页面停留时长
                EventTrackUtil.track("App_Page_Duration", mapOf("page" to if (mBinding?.viewPager?.currentItem == 0) "home" else "recommend", "duration" to timeInterval))
                // 上报用户离开首页
                EventTrackUtil.track("App_Quit_Homepage")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (leaveDiffTime != 0L) {
            val diffTime = System.currentTimeMillis() - leaveDiffTime
        }
    }

    override fun onPause() {
        super.onPause()
        // Ends the home event on every pause and stamps leaveDiffTime for onResume.
        HomeEventUtil.getInstance().endHomeEvent()

        leaveDiffTime = System.currentTimeMillis()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the same page key that initView entered.
        PagePerfEventUtil.reset("native_page_tab_today")
    }
}
