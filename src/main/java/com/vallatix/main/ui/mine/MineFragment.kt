/*
 * Profile screen showing the signed-in user's name and avatar, reading-history and channel counts,
 * the app version with a new-version badge, and a set of entries that open routed screens or web
 * pages. initView binds click handlers and fills the header and the assistant dot. initData
 * subscribes to user changes and to the view model's two LiveData streams, which are filled by the
 * requests sent each time the fragment becomes visible. A local broadcast receiver, registered in
 * onCreate and removed in onDestroy, clears the history count or redraws the header when other
 * parts of the app announce a change. Visibility changes also time each visit and track its
 * length.
 */
package com.vallatix.main.ui.mine

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.base.BaseActivity
import com.vallatix.framework.base.BaseMvvmFragment
import com.vallatix.framework.ext.click
import com.vallatix.framework.ext.gone
import com.vallatix.framework.manager.AppManager
import com.vallatix.main.R
import com.vallatix.main.databinding.FragmentMineHeadBinding
import com.vallatix.main.manager.AppUpdateManager
import com.vallatix.main.ui.mine.viewmodel.MineViewModel
import com.vallatix.main.utils.EventTrackUtil
import com.vallatix.network.constant.APP_ABOUT_US_LINK
import com.vallatix.network.constant.APP_PRODUCT_INFO_LINK
import com.vallatix.network.constant.BASE_H5_URL
import com.vallatix.storage.Storage
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.math.RoundingMode
import java.text.DecimalFormat

class MineFragment : BaseMvvmFragment<FragmentMineHeadBinding, MineViewModel>() {
    /**
     * Start time in milliseconds of the current visit; 0 means no visit is open, so a hide event
     * without a matching show records nothing.
     */
    private var visibleTime: Long = 0

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initListener()
        initUserInfoView()
        initOtherView()
    }

    /**
     * Runs from onFragmentVisible on every show, and observers use the fragment as lifecycle
     * owner. A user change redraws the header and rebinds the click handlers.
     */
    override fun initData() {
        UserServiceProvider.userLiveData.observe(this) {
            initUserInfoView()
            initListener()
        }

        // A null history count shows "0". Any exception while setting the text is swallowed, so a
        // bad payload leaves the previous value on screen.
        mViewModel.statisticsLiveData.observe(this) {
            if (mBinding != null) {
                try {
                    it.read_history_count?.apply {
                        mBinding?.readHistoryNum?.text = "$this"
                    } ?: run {
                        mBinding?.readHistoryNum?.text = "0"
                    }
                } catch (e: Exception) {
                }
            }
        }

        // The subscribed and created counts fall back to "0" independently, so one missing field
        // does not blank the other.
        mViewModel.userSubscriptionInfoLiveData.observe(this) {
            try {
                it.sub_count?.apply {
                    mBinding?.subscribeChannelNum?.text = "$this"
                } ?: run {
                    mBinding?.subscribeChannelNum?.text = "0"
                }

                it.create_count?.apply {
                    mBinding?.createChannelNum?.text = "$this"
                } ?: run {
                    mBinding?.createChannelNum?.text = "0"
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Registration happens before any view exists, so the receiver's handlers reach views only
     * through mBinding?. and do nothing while the view is absent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerActionReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterActionReceiver()
    }

    private fun registerActionReceiver() {
        val intentFilter = IntentFilter()
        // These action strings must match exactly what the senders broadcast, or the receiver
        // never fires.
        intentFilter.addAction("clear_read_history")
        intentFilter.addAction("action_userinfo_change")
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(actionReceiver, intentFilter)
        }
    }

    private fun unregisterActionReceiver() {
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(actionReceiver)
        }
    }

    /**
     * A null action ends onReceive without work. Each branch launches on MainScope, which runs on
     * the main dispatcher, so the UI updates stay on the main thread. Clearing history sets empty
     * text rather than "0".
     */
    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.apply {
                when (action ?: return@onReceive) {
                    "clear_read_history" -> {
                        MainScope().launch {
                            mBinding?.readHistoryNum?.text = ""
                        }
                    }

                    "action_userinfo_change" -> {
                        MainScope().launch {
                            initUserInfoView()
                        }
                    }
                }
            }
        }
    }

    private fun getUserStatistics() {
        // Without user info no request is sent, so a signed-out user keeps whatever counts are on
        // screen. requireContext throws if the fragment is detached.
        if (UserServiceProvider.getUserService()?.getUserInfo() == null) {
            return
        }
        mViewModel.getUserStatistics(requireContext())
    }

    private fun getUserSubscirbeInfo() {
        // Same login guard as getUserStatistics, for the subscription counts.
        if (UserServiceProvider.getUserService()?.getUserInfo() == null) {
            return
        }
        mViewModel.getUserSubscirbeInfo(requireContext())
    }

    /**
     * Counts above 10000 are shown in units of ten thousand, floored to two decimals, plus the
     * unit string: 123456 gives 12.3456, then 12.34 and the unit. Exactly 10000 stays "10000".
     */
    private fun transferWordCount(count: Int): String {
        return if (count > 10000.toInt()) {
            keep2Decimal(count / 10000.0).toString() + getString(R.string.mine_word_count_value_unit)
        } else {
            "$count"
        }
    }

    /**
     * FLOOR truncates rather than rounds (1.999 becomes 1.99), and "#.##" drops trailing zeros;
     * because a Double is returned, 2.0 prints as "2.0" in transferWordCount.
     */
    private fun keep2Decimal(num: Double): Double {
        val df = DecimalFormat("#.##")
        df.roundingMode = RoundingMode.FLOOR
        return df.format(num).toDouble()
    }

    /**
     * Public so the broadcast receiver can redraw the header. When signed out only the name is
     * replaced by the login prompt; the avatar is left as it was.
     */
    fun initUserInfoView() {
        // 用户信息数据初始化
        if (mViewModel.isLogin()) {
            val userInfo = UserServiceProvider.getUserInfo()
            mBinding?.titleName?.text = userInfo?.user_name
            // Avatar is center-cropped and rounded with a 120 px radius; DiskCacheStrategy.ALL
            // caches both the source and the transformed image.
            mBinding?.let {
                Glide.with(requireContext())
                    .load(userInfo?.icon)
                    .apply(RequestOptions().transform().apply {
                        this.transform(CenterCrop(), RoundedCorners(120))
                    })
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(it.userLogo)
            }
        } else {
            mBinding?.titleName?.text = getString(R.string.mine_click_login)
        }
        mBinding?.aboutUsVersion?.text =
            getString(R.string.app_version, AppUpdateManager.instance.getAppVersion(requireActivity()))

        // The version label and the new-version badge are set from the same hasNewVersion check,
        // so exactly one of them is visible.
        mBinding?.aboutUsVersion?.visibility =
            if (AppUpdateManager.instance.hasNewVersion(requireActivity())) {
                View.GONE
            } else {
                View.VISIBLE
            }

        mBinding?.versionNew?.visibility =
            if (AppUpdateManager.instance.hasNewVersion(requireActivity())) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    private fun initOtherView() {
        mBinding?.let {
            val addWechatDotView = it.addWechatAssistant
            // The dot is shown until the stored flag becomes true, which only the assistant
            // entry's click sets.
            val isFlagSucceed: Boolean =
                Storage.getInstance().mmKv.decodeBool("is_wechat_assistant_dot_shown", false)
            addWechatDotView.visibility = if (isFlagSucceed) View.GONE else View.VISIBLE
        }
    }

    private fun initListener() {
        // Called from initView and again on every user change; each call replaces the handlers on
        // the same views. After navigating, most entries track App_Me_Item_Click with the
        // localized label as item type, so the tracked value follows the device language.
        mBinding?.apply {
            // The avatar and the info area open the same route.
            userLogo.click {
                // 跳转到用户信息设置界面
                ARouter.getInstance().build("/user/activity/info")
                    .navigation()
            }

            userInfo.click {
                // 跳转到用户信息设置界面
                ARouter.getInstance().build("/user/activity/info")
                    .navigation()
            }

            libraryGroup.click {
                // 跳转到我的书库界面
                ARouter.getInstance().build("/library/activity/MylibraryActivity")
                    .navigation()
                EventTrackUtil.track(
                    "App_Me_Item_Click", mapOf("me_item_type" to getString(
                        R.string.mine_my_library))
                )
            }

            subscribeChannelBtn.click {
                // Web entries pass a url and hide_title true, so the web page draws its own title.
                ARouter.getInstance().build("/main/article/WebPageActivity")
                    .withString("url", BASE_H5_URL + "/channel/subscribed")
                    .withBoolean("hide_title", true)
                    .navigation()
                EventTrackUtil.track(
                    "App_Me_Item_Click", mapOf("me_item_type" to getString(
                        R.string.mine_subscribe_channel))
                )
            }
            createChannelBtn.click {
                // Same page as subscribed channels; the isCreated=true query selects the created
                // list.
                ARouter.getInstance().build("/main/article/WebPageActivity")
                    .withString("url", BASE_H5_URL + "/channel/subscribed?isCreated=true")
                    .withBoolean("hide_title", true)
                    .navigation()
                EventTrackUtil.track(
                    "App_Me_Item_Click", mapOf("me_item_type" to getString(
                        R.string.mine_create_channel))
                )
            }

            hisBtn.click {
                val url = "$BASE_H5_URL/library/history"
                ARouter.getInstance().build("/main/article/WebPageActivity")
                    .withString("url", url)
                    .withBoolean("hide_title", true)
                    .navigation()
                EventTrackUtil.track(
                    "App_Me_Item_Click", mapOf("me_item_type" to getString(
                        R.string.mine_read_history))
                )
            }

            myIntroduce.click {
                val url = "$BASE_H5_URL/introduction"
                ARouter.getInstance().build("/main/article/WebPageActivity")
                    .withString("url", url)
                    .withBoolean("hide_title", true)
                    .navigation()
                EventTrackUtil.track(
                    "App_Me_Item_Click", mapOf("me_item_type" to getString(
                        R.string.mine_my_introduce))
                )
            }

            productInfo.click {
                // Product info and about keep the native title bar (hide_title false) and pass a
                // title string.
                ARouter.getInstance().build("/main/article/WebPageActivity")
                    .withString("url", APP_PRODUCT_INFO_LINK)
                    .withString("title", getString(R.string.mine_product_info))
                    .withBoolean("hide_title", false)
                    .navigation()
                EventTrackUtil.track(
                    "App_Me_Item_Click", mapOf("me_item_type" to getString(
                        R.string.mine_product_info))
                )
            }

            rlAboutUs.click {
                // The installed version is appended as a query parameter so the about page can
                // read it.
                val aboutUsLink = APP_ABOUT_US_LINK + "?version=" +
                        AppUpdateManager.instance.getAppVersion(requireActivity())
                ARouter.getInstance().build("/main/article/WebPageActivity")
                    .withString("url", aboutUsLink)
                    .withString("title", getString(R.string.mine_about))
                    .withBoolean("hide_title", false)
                    .navigation()
                EventTrackUtil.track(
                    "App_Me_Item_Click", mapOf("me_item_type" to getString(
                        R.string.mine_about))
                )
            }
            // Only reachable while the badge is visible, meaning hasNewVersion was true at the
            // last header redraw.
            versionNew.click {
                checkUpdateInfo()
            }
            feedback.click {
                ARouter.getInstance().build("/user/activity/FeedbackActivity")
                    .navigation()
                EventTrackUtil.track(
                    "App_Me_Item_Click", mapOf("me_item_type" to getString(
                        R.string.mine_feedback))
                )
            }
            settingGroup.click {
                ARouter.getInstance().build("/user/activity/SettingActivity")
                    .navigation()
                EventTrackUtil.track(
                    "App_Me_Item_Click", mapOf("me_item_type" to getString(
                        R.string.mine_setting))
                )
            }
            addWechatAssistantGroup.click {
                // 点击后进行红点隐藏
                Storage.getInstance().put("is_wechat_assistant_dot_shown", true)
                addWechatAssistant.gone()
                val url = "$BASE_H5_URL/helper"
                ARouter.getInstance().build("/main/article/WebPageActivity")
                    .withString("url", url)
                    .withBoolean("hide_title", true)
                    .navigation()
                EventTrackUtil.track(
                    "App_Me_Item_Click", mapOf("me_item_type" to getString(
                        R.string.mine_wechat_assistant))
                )
            }
        }
    }

    override fun onFragmentVisible(isVisibleToUser: Boolean) {
        super.onFragmentVisible(isVisibleToUser)
        // On show: stamp the start, request both counts and subscribe through initData.
        if (isVisibleToUser) {
            visibleTime = System.currentTimeMillis()
            getUserStatistics()
            getUserSubscirbeInfo()
            initData()
        } else {
            // Resetting visibleTime to 0 closes the visit, so a second hide event does not track
            // it twice. Only positive durations are sent: shown at 1000 and hidden at 4500 tracks
            // 3500 ms.
            if (visibleTime <= 0) return

            val pageDuration = System.currentTimeMillis() - visibleTime

            visibleTime = 0L

            if (pageDuration > 0) {
                EventTrackUtil.track(
                    "App_Page_Duration", mapOf(
                        "page" to "me",
                        "duration" to pageDuration
                    )
                )
            }
        }
    }

    /**
     * Nothing happens when the version info is not loaded yet or the installed version code is at
     * least the remote one. Otherwise the download starts with the host cast to BaseActivity,
     * which throws if the host is another activity type.
     */
    private fun checkUpdateInfo() {
        val currentVersionCode = AppManager.getAppVersionCode(requireActivity())
        val appVersionInfo = AppUpdateManager.instance.appVersionInfo ?: return

        if (currentVersionCode >= appVersionInfo.version_code) {
            return
        }

        AppUpdateManager.instance.downloadApkFile(
            requireActivity() as BaseActivity,
            appVersionInfo.download_url,
            false
        )
    }
}
