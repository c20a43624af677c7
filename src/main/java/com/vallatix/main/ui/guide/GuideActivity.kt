/*
 * Plays one onboarding video per page of a ViewPager2 of title and indicator pages, and keeps the
 * video and the pager in step. Selecting a page starts that page's video. When a video finishes,
 * the pager moves to the next page, and that page selection starts the next video.
 * `currentPlayingIndex` lets only the latest video's completion move the pager. The confirm button
 * opens a web page in a cleared task and closes this screen, and the lifecycle callbacks send
 * analytics events for creation and time on screen.
 */
package com.vallatix.main.ui.guide

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.model.NoviceGuideCategory
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.base.BaseMvvmActivity
import com.vallatix.framework.ext.click
import com.vallatix.framework.log.LogUtil
import com.vallatix.main.databinding.LayoutGuideActivityBinding
import com.vallatix.main.ui.guide.adapter.GuidePageAdapter
import com.vallatix.main.ui.guide.model.GuidePage
import com.vallatix.main.ui.guide.viewmodel.GuideViewModel
import com.vallatix.network.constant.BASE_H5_URL

class GuideActivity : BaseMvvmActivity<LayoutGuideActivityBinding, GuideViewModel>() {

    /**
     * What the guide-select fragments ask of their host: the next step, and the picked categories
     * kept between steps.
     */
    interface FragmentInterface {
        fun switchFragment()
        fun saveNoviceGuideCategoryList(list: List<NoviceGuideCategory>)
        fun getNoviceGuideCategoryList(): List<NoviceGuideCategory>
    }

    /**
     * The page order is the playback order, and each name is the raw resource file of that page's
     * video; with four entries, lastIndex is 3.
     */
    private val guidePages: List<GuidePage> by lazy {
        listOf(
            GuidePage(
                "onboarding_1",
            ),
            GuidePage(
                "onboarding_2",
            ),
            GuidePage(
                "onboarding_3",
            ),
            GuidePage(
                "onboarding_4",
            )
        )
    }

    private lateinit var adapter: GuidePageAdapter
    /**
     * Becomes true once the last page is selected, and nothing shown here sets it back.
     */
    private var hasReachedLastPage: Boolean = false

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, recreation included, so the status event can be sent more than
        // once.
        val param: MutableMap<String, Any?> = mutableMapOf("type" to 0)
        EventTrack.getInstance().track("App_Guid_Status", param)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Set once here, so each later `setVideoURI` sizes the view to the new clip and starts it
        // when ready; with looping off, the completion listener fires after every clip.
        mBinding.videoView.setOnPreparedListener { mp ->
            mp.isLooping = false

            val videoWidth = mp.videoWidth
            val videoHeight = mp.videoHeight
            mBinding.videoView.setVideoSize(videoWidth, videoHeight)
            mBinding.videoView.start()
        }


        playVideoForPage(0)

        adapter = GuidePageAdapter(guidePages)
        mBinding.vpGuide.adapter = adapter

        // Keeps one page on each side of the current one laid out.
        mBinding.vpGuide.offscreenPageLimit = 1
        // 确保视频不会响应触摸事件
        mBinding.videoContainer.setOnTouchListener { _, _ -> true }

        // 监听页面切换，同步播放视频
        mBinding.vpGuide.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Holds the last selected position, which is handed on to start that page's video.
            var pendingIndex: Int = 0

            override fun onPageSelected(position: Int) {
                pendingIndex = position

                // 检测是否到达最后一页
                if (position == guidePages.lastIndex) {
                    hasReachedLastPage = true
                }

                // Rebinds all pages, so every page, offscreen ones included, shows the indicator
                // for the page now selected.
                adapter.setCurrentPage(position)
                playVideoForPage(pendingIndex)
            }
        })

        updateConfirmButton()
    }

    /**
     * Names the page whose clip may advance the pager on completion, and each `playVideoForPage`
     * call overwrites it.
     */
    private var currentPlayingIndex = 0

    private fun playVideoForPage(index: Int) {
        // An index outside the list returns without changing the player.
        val page = guidePages.getOrNull(index) ?: return

        try {
            currentPlayingIndex = index

            // 设置视频播放完成监听器
            mBinding.videoView.setOnCompletionListener {
                // 检查当前是否还是这个页面（防止快速滑动时的竞态条件）
                if (currentPlayingIndex == index) {
                    // 视频播放完成后，自动滑动到下一页
                    val nextIndex = index + 1
                    // Example: clip 1 completes, so the pager is set to 2, `onPageSelected(2)`
                    // fires and plays clip 2. When clip 3 completes, nextIndex 4 is past
                    // lastIndex, so the pager stays on the last page.
                    if (nextIndex <= guidePages.lastIndex) {
                        mBinding.vpGuide.setCurrentItem(nextIndex)
                    }
                    // 不循环播放，每个视频只播放一次
                }
            }

            // Builds an `android.resource` URI from the app's package and the page's raw file
            // name.
            val videoUri =
                Uri.parse("android.resource://${packageName}/raw/${page.videoFileName}")
            mBinding.videoView.setVideoURI(videoUri)

        } catch (t: Throwable) {
            // A failure is only logged: the pager still works, but that page shows no new clip.
            LogUtil.e(
                "GuideActivity", "Failed to load video: ${page.videoFileName}"
            )
        }
    }

    /**
     * 设置确定按钮的点击事件
     */
    private fun updateConfirmButton() {
        mBinding.btnConfirm.click {
            val url = "${BASE_H5_URL}/guide/first"
            // The flags clear the current task, so the web page becomes its root, and `finish`
            // then closes this activity.
            ARouter.getInstance().build("/main/article/WebPageActivity")
                .withString("url", url)
                .greenChannel()
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation()
            EventTrack.getInstance().track("APP_Onboarding_Promotion_Click")
            finish()
        }
    }

    private var enterTIme = 0L
    override fun onResume() {
        super.onResume()
        enterTIme = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        // Whole seconds by integer division: 2500 ms gives 2. Each pause reports only the time
        // since the last resume.
        val duration =  (System.currentTimeMillis() - enterTIme) / 1000
        EventTrack.getInstance().track(
            "APP_Onboarding_Promotion_Duration",
            mapOf("duration" to duration)
        )
    }
}
