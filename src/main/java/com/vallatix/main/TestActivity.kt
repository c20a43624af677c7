/*
 * A debug screen whose controls write settings into SPStorageUtil and VallaTixAppHelper: the
 * environment, a lane value, an H5 test URL and guide flags. Most of these writes are followed by
 * a main-dispatcher coroutine that waits 800 to 1000 ms and then finishes all activities through
 * ActivityManager, either inline or through this package's reset helpers. Other controls request
 * image permission before opening the picture selector, navigate by ARouter path or by a typed
 * URI, share through the Share singleton and copy the push registration ID. The Share singleton is
 * given this activity when sharing, and onDestroy releases it.
 */
package com.vallatix.main

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.base.BaseDataBindActivity
import com.vallatix.framework.ext.click
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.log.LogUtil
import com.vallatix.framework.manager.ActivityManager
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.SPStorageUtil
import com.vallatix.main.databinding.ActivityTestBinding
import com.vallatix.main.ui.article.WebPageActivity
import com.vallatix.share.share.Share
import com.vallatix.thirdsdk.PermissionInterceptor
import com.vallatix.thirdsdk.image.PictureUtils
import com.vallatix.update.listener.OnButtonClickListener
import com.vallatix.update.manager.DownloadManager
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.welvinex.push.PushManager
import com.luck.picture.lib.entity.LocalMedia

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 测试代码
 */
class TestActivity : BaseDataBindActivity<ActivityTestBinding>(), OnButtonClickListener,
    PictureUtils.OnPictureSelectorResultListener {

    companion object {
        private const val REQUEST_CODE_SAF = 42
        private const val REQUEST_CODE_LEGACY = 44

        /**
         * 开启Activity
         */
        fun start(context: Context, index: Int = 0) {
            context.startActivity(Intent(context, TestActivity::class.java))
        }
    }

    private var manager: DownloadManager? = null

    // 下载地址
    private val url =
        "https://downloads.example/app/update.apk"
    // 软件包名
    private val apkName = "appupdate.apk"

    /**
     * Wires every debug control on this screen; the environment checks are set from
     * VallaTixAppHelper after the listeners, so they show the current environment each time the
     * screen opens.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.share.click {
            shareLink(mBinding.share, this)

        }

        mBinding.pushSetAlias.click {
            // Sets the push alias to the fixed value 123456 for this context.
            PushManager.getInstance().setAlias(this,"123456")
        }

        mBinding.resetApp.click {
            // Clearing has to come before System.exit, because exit ends the process and nothing
            // after it runs.
            UserServiceProvider.clearUserInfo()
            System.exit(0)
        }
        mBinding.selectImage.click {
            // Requests READ_MEDIA_IMAGES through XXPermissions with PermissionInterceptor
            // attached, and the picker is opened only from the onGranted callback.
            XXPermissions.with(this).permission(Manifest.permission.READ_MEDIA_IMAGES)
                .interceptor(PermissionInterceptor())
                .request(object : OnPermissionCallback {
                    override fun onGranted(
                        permissions: MutableList<String>,
                        allGranted: Boolean
                    ) {
                        // onGranted can report a partial grant, so the picker opens only when
                        // allGranted is true. This activity is passed both as the host and as the
                        // result listener, so picked media arrive in onResult.
                        if (allGranted) {
                            PictureUtils.selectPicture(this@TestActivity, 4, this@TestActivity)
                        }
                    }

                    override fun onDenied(
                        permissions: MutableList<String>,
                        doNotAskAgain: Boolean
                    ) {
                        super.onDenied(permissions, doNotAskAgain)
                    }
                })
        }
        mBinding.selectPdf.click {

        }

        mBinding.btnJump.click {
            // Routes by ARouter path, handing the untrimmed etUrl text as the originalUrl extra.
            ARouter.getInstance().build("/vallatix/jsbridge/activity")
                .withString(
                    "originalUrl",
                    mBinding.etUrl.text.toString()
                ).navigation()
        }
        mBinding.btnClear.click {
            mBinding.etUrl.setText("")
        }
        mBinding.qaEnv.click {
            // Each environment button sets VallaTixAppHelper.env and stores the same value under
            // the key env. Unlike the H5 and lane buttons, it does not finish the activities
            // afterwards.
            VallaTixAppHelper.env = VallaTixAppHelper.TEST_ENV
            SPStorageUtil.instance.putStringValueBySP("env", VallaTixAppHelper.env)
        }
        mBinding.preEnv.click {
            VallaTixAppHelper.env = VallaTixAppHelper.PRE_ENV
            SPStorageUtil.instance.putStringValueBySP("env", VallaTixAppHelper.env)
        }
        mBinding.onlineEnv.click {
            VallaTixAppHelper.env = VallaTixAppHelper.ONLINE_ENV
            SPStorageUtil.instance.putStringValueBySP("env", VallaTixAppHelper.env)
        }

        // 环境设置
        mBinding.qaEnv.isChecked = VallaTixAppHelper.isDebugEnv()
        mBinding.preEnv.isChecked = VallaTixAppHelper.isPreEnv()
        mBinding.onlineEnv.isChecked = VallaTixAppHelper.isOnlineEnv()

        // RegistrationId
        mBinding.tvRegid.text = PushManager.getInstance().registrationId
        // The registration ID shown is read once at init. Copying takes the TextView text, not a
        // fresh value from PushManager.
        mBinding.btnCopyRegid.click {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("RegistrationId", mBinding.tvRegid.text)
            clipboard.setPrimaryClip(clip)
            TipsToast.showTips("RegistrationId copied to clipboard")
        }

        /**
         * 路由跳转
         */
        mBinding.btnJumpRouter.click {
            // The typed text is trimmed and parsed as a URI for an ACTION_VIEW intent. If no
            // installed activity matches that URI, startActivity throws ActivityNotFoundException.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(mBinding.etRouter.text.toString().trim())
                )
            );
        }
        mBinding.btnClearRouter.click {
            mBinding.etRouter.text.clear()
        }

        /**
         * H5跳转
         */
        mBinding.etH5url.setText(SPStorageUtil.instance.getStringValueBySP("h5TestUrl",""))
        // The field was prefilled from the key h5TestUrl. Saving writes the current text back
        // immediately, before the delayed close.
        mBinding.btnH5jump.click {
            SPStorageUtil.instance.putStringValueBySP("h5TestUrl", mBinding.etH5url.text.toString())
            // GlobalScope keeps this coroutine alive after finishAllActivity destroys this
            // activity, and Dispatchers.Main keeps the activity calls on the UI thread. For
            // example, a tap stores the URL at once, and all activities finish about 1000 ms
            // later.
            GlobalScope.launch(Dispatchers.Main) {
                delay(1000)
                ActivityManager.finishAllActivity {}
            }
        }
        mBinding.btnH5clear.click {
            mBinding.etH5url.setText("")
            // The field is cleared first, so the text read back and stored here is the cleared
            // value.
            SPStorageUtil.instance.putStringValueBySP("h5TestUrl", mBinding.etH5url.text.toString())
            GlobalScope.launch(Dispatchers.Main) {
                delay(1000)
                ActivityManager.finishAllActivity {}
            }
        }

        /**
         * 灰度
         */
        mBinding.etLaneValue.setText(SPStorageUtil.instance.getStringValueBySP("env_lane",""))
        mBinding.btnLaneOk.click {
            // Updates the in-memory lane value and the env_lane key together, before the close
            // after 1000 ms.
            VallaTixAppHelper.env_lane = mBinding.etLaneValue.text.toString()
            SPStorageUtil.instance.putStringValueBySP("env_lane", VallaTixAppHelper.env_lane)
            GlobalScope.launch(Dispatchers.Main) {
                delay(1000)
                ActivityManager.finishAllActivity {}
            }
        }
        mBinding.btnLaneReset.click {
            mBinding.etLaneValue.setText("")
            // Follows the same order as the H5 clear: the field is emptied first, then its text is
            // stored under env_lane.
            SPStorageUtil.instance.putStringValueBySP("env_lane", mBinding.etLaneValue.text.toString())
            GlobalScope.launch(Dispatchers.Main) {
                // laneResetFinishAll waits the same 1000 ms as the inline blocks above.
                laneResetFinishAll()
            }
        }
        mBinding.jumpAnnimatePage.click {
            // Starts WebPageActivity directly by class, without going through ARouter.
            startActivity(Intent(this,WebPageActivity::class.java))
        }
        /**
         * 首页新手指引动画重置
         */
        mBinding.resetHomeGuideAnimation.click {
            // Removes the four stored guide-mask flags before homeGuideResetFinishAll closes all
            // activities after 800 ms.
            SPStorageUtil.instance.removeValueBySP("hasShownTabTodayGuideMask")
            SPStorageUtil.instance.removeValueBySP("hasShownTabTodayRecommendGuideMask")
            SPStorageUtil.instance.removeValueBySP("hasShownTabSubcGuideMask")
            SPStorageUtil.instance.removeValueBySP("hasShownTabFindGuideMask")
            GlobalScope.launch(Dispatchers.Main) {
                homeGuideResetFinishAll()
            }
        }
        /**
         * App介绍页动画测试
         */
        mBinding.resetAppGuideAnimation.click {
            // Sets testAppGuide to true rather than removing it, then closes all activities after
            // 800 ms.
            SPStorageUtil.instance.putBooleanValueBySP("testAppGuide",true)
            GlobalScope.launch(Dispatchers.Main) {
                appGuideResetFinishAll()
            }
        }


    }

    /**
     * 分享链接
     */
    fun shareLink(
        view: View, activity: Activity
    ) {
        // Calls the Share singleton's share method with the activity argument, three empty strings
        // and a fixed image address.
        Share.getInstance()
            .shareToWeChat(
                activity,
                "",
                "",
                "", "https://pics1.baidu.com/feed/b151f8198618367ac422d00e142890dbb21ce520.jpeg")

    }

    override fun onButtonClick(id: Int) {
        // Logs the clicked button id at error level under the tag Vallatix.
        LogUtil.e("Vallatix", "onButtonClick: " + id);
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases this activity from the Share singleton, which shareLink handed this activity
        // to.
        Share.getInstance().release(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Passes every key to the default handling unchanged.
        return super.onKeyDown(keyCode, event)
    }

    override fun onResult(result: ArrayList<LocalMedia>) {
        
    }

}
