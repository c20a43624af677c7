/*
 * Splash screen that, on start, asks for privacy consent if it is needed and then sends the user
 * to the guide screen or the main screen. onCreate reads the stored guide flag and the UI mode
 * before calling super.onCreate. initView then either runs the post-consent startup at once (TLS
 * warm-up, A/B config, SDK init), or shows a consent dialog that runs those steps after the user
 * agrees. jumpNextActivity opens the main page after a countdown on lifecycleScope when the guide
 * flag is stored. Otherwise it asks the view model for the guide status, whose answer comes back
 * through shownLiveData to showGuidePage.
 */
package com.vallatix.main.ui.splash

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import cn.jiguang.api.utils.JCollectionAuth
import com.vallatix.common.dialog.ProtocalDialog
import com.vallatix.common.jsbridge.WebViewPool
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.common.task.AllInitTask
import com.vallatix.common.task.BDAdSdk
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.base.BaseMvvmActivity
import com.vallatix.framework.ext.countDownCoroutines
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.log.LogUtil
import com.vallatix.framework.utils.DeviceInfoUtils
import com.vallatix.framework.utils.SPStorageUtil
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.main.MainActivity
import com.vallatix.main.R
import com.vallatix.main.databinding.ActivitySplashBinding
import com.vallatix.main.manager.ABTestManager
import com.vallatix.main.ui.guide.GuideActivity
import com.vallatix.network.constant.APP_PRIVATE_POLICY_LINK
import com.vallatix.network.constant.APP_USER_POLICY_LINK
import com.vallatix.network.constant.PUB_URL
import com.vallatix.network.manager.HttpManager
import com.vallatix.user.manager.UserSettingManager

class SplashActivity : BaseMvvmActivity<ActivitySplashBinding, SplashViewModel>() {

    /**
     * Only emptiness matters: any non-empty value counts as guide shown, and null or empty counts
     * as not shown.
     */
    private var hasShownGuidePageStr :String? ="" // 引导页是否已经展示

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // A failure in either step is swallowed, and the field keeps its empty value, which
            // later counts as guide not shown.
            hasShownGuidePageStr = SPStorageUtil.getInstance().getStringValueBySP("hasShownGuideActivity", "")
            // 记录当前的深色/浅色模式
            VallaTixAppHelper.currentUIMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        } catch (e: Exception) {
        }
        super.onCreate(savedInstanceState)
        WebViewPool.getInstance().preload()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 检查是否已同意隐私协议
        val agreePrivacy = try {
            SPStorageUtil.getInstance().getBooleanValueBySP("agreePrivacy", false)
        } catch (e: Exception) {
            e.printStackTrace()
            // If the stored flag cannot be read, it falls back to true, so the dialog is skipped
            // and startup runs as if the user had agreed.
            true
        }


        // Both branches end in jumpNextActivity. Only the dialog's confirm path also runs
        // JCollectionAuth.setAuth and AllInitTask.
        if (agreePrivacy) {
            // 已同意隐私协议，预热 TLS 连接
            HttpManager.warmUpTls(PUB_URL)
            // 提前拉取AB测试配置
            ABTestManager.fetchConfig()
            
            // 跳转到下一个Activity（可能是主页或引导页）
            jumpNextActivity()
            
            // 用户已同意，初始化BD SDK
            initDouYinSDK()
        } else {
            // 构建协议链接映射
            val protocalMap = mapOf(
                getString(R.string.app_privacy_content_userprotocal_name) to APP_USER_POLICY_LINK,
                getString(R.string.app_privacy_content_protocal_name) to APP_PRIVATE_POLICY_LINK
            )
            
            // 用户未同意隐私协议，显示协议弹窗
            ProtocalDialog.Builder(this)
                .setTitle(getStringFromResource(R.string.app_privacy_title2))
                .setMessage(getStringFromResource(R.string.app_privacy_content2), protocalMap)
                .setAutoDismiss(true)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setConfirm(R.string.app_privacy_content_protocal_agree)
                .setonConfirmListener {
                    // 用户点击同意，预热 TLS 连接
                    HttpManager.warmUpTls(PUB_URL)
                    // 授权极光SDK
                    JCollectionAuth.setAuth(VallaTixAppHelper.application, true)

                    // 执行所有初始化任务
                    AllInitTask().startTasks(VallaTixAppHelper.application)

                    // 初始化BD SDK
                    initDouYinSDK()
                    
                    // 标记用户已同意隐私协议
                    SPStorageUtil.getInstance().putBooleanValueBySP("agreePrivacy", true)

                    // 同意后提前拉取AB测试配置
                    ABTestManager.fetchConfig()

                    // Runs after the agreement flag is saved, so the next launch takes the agreed
                    // branch and skips the dialog.
                    jumpNextActivity()
                }
                .setCancel(R.string.app_privacy_content_protocal_refuse)
                .setonCancelListener {
                    // Refusing closes the screen without storing any flag, so the dialog appears
                    // again on the next launch.
                    dismissLoading()
                    finish()
                }
                .create()
                .show()
        }
    }
    
    /**
     * 初始化抖音SDK
     */
    private fun initDouYinSDK() {
        try {
            // Any exception from the SDK init is logged and swallowed, so startup goes on without
            // it.
            BDAdSdk.getInstance().init(VallaTixAppHelper.application, this)
        } catch (e: Exception) {
            LogUtil.e("DouYinSDK", "initDouYinSDK error: ${e.message}")
        }
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        super.initData()
        
        // 观察引导页状态
        mViewModel.shownLiveData.observe(this){
            // it!! throws if the view model posts null; otherwise the value replaces the local
            // flag before showGuidePage reads it.
            hasShownGuidePageStr = it!!
            showGuidePage()
        }

        
        // 如果已登录，刷新token并获取用户设置
        if (UserServiceProvider.isLogin()) {
            mViewModel.refreshToken()
            mViewModel.getUserSetting()
            // The observer is registered after the requests start, but LiveData still delivers a
            // value set earlier once the activity is active.
            mViewModel.userSettingResult.observe(this) { info ->
                if (info != null) {
                    // Null settings leave UserSettingManager untouched.
                    UserSettingManager.init(info)
                }
            }
        }

        // Home data is preloaded only when the flag is non-empty, which is the case where
        // jumpNextActivity goes straight to the main page.
        if (hasShownGuidePageStr?.isNotEmpty() == true) {
            mViewModel.preloadHomeData()
        }
    }
    
    /**
     * 跳转到下一个Activity（根据是否已展示引导页）
     */
    private fun jumpNextActivity() {
        try {
            // The flag is read again from storage rather than taken from the field, because this
            // runs both at start and after the consent dialog.
            hasShownGuidePageStr = SPStorageUtil.getInstance().getStringValueBySP("hasShownGuideActivity", "")
            if (!hasShownGuidePageStr.isNullOrEmpty()) {
                countDownCoroutines(0, 1000, lifecycleScope,
                    onTick = {},
                    onFinish = {
                        showMainPage()
                    }
                )
            } else {
                // The answer arrives later through shownLiveData, which then calls showGuidePage.
                mViewModel.getShownGuideStatus()
            }
            
            // The App_Open event records the flag as it stands now. On the view-model path it is
            // still empty, because the answer comes later; uid becomes an empty string when no
            // user is stored.
            val trackParams = mutableMapOf<String, Any?>()
            trackParams["uid"] = UserServiceProvider.getUserInfo()?.uid ?: ""
            trackParams["imei"] = DeviceInfoUtils.getImei()
            trackParams["hasShownGuidePageStr"] = hasShownGuidePageStr
            EventTrack.getInstance().track("App_Open", trackParams)
        } catch (e: Exception) {
            // 忽略异常
        }
    }
    
    /**
     * 显示引导页或主页
     */
    private fun showGuidePage() {
        val str = getHasShownGuidePageStr()
        try {
            val userInfo = UserServiceProvider.getUserInfo()
            // A stored user counts as having seen the guide: an empty flag with a logged-in user
            // still opens the main page.
            if (!str.isNullOrEmpty() || userInfo != null) {
                // 已展示引导页或已有用户信息，直接跳转到主页
                showMainPage()
            } else {
                // 首次安装或未展示过引导页，直接跳转到引导页
                navigateToGuidePage()
            }
        } catch (e: Exception) {
            handleException(e)
            // On any error the main page is the fallback, so this path always leaves the splash
            // screen.
            showMainPage()
        }
    }

    private fun getHasShownGuidePageStr(): String {
        return hasShownGuidePageStr ?: ""
    }
    
    /**
     * 导航到引导页
     */
    private fun navigateToGuidePage() {
        // runOnUiThread runs the block at once if already on the main thread, and otherwise posts
        // it there.
        runOnUiThread {
            startActivity(Intent(this, GuideActivity::class.java))
            finish()
        }
    }
    
    /**
     * 显示主页
     */
    private fun showMainPage() {
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        // finish removes the splash from the back stack, so pressing back on the main page does
        // not return here.
        finish()
    }

    private fun handleException(e: Exception) {
        // 忽略异常
    }
}
