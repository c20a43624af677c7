/*
 * Sets up the about screen with a translucent status bar, dark status icons, a title and a version
 * line built from getAppVersion. A long press on the version text gathers the version code, the
 * user's uid, the device id and the push registration id into one text. That text is shown in a
 * MessageDialog, and its confirm button copies the text to the clipboard.
 */
package com.vallatix.main.ui.mine

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import com.vallatix.common.dialog.MessageDialog
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.base.BaseDataBindActivity
import com.vallatix.framework.manager.AppManager
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.DeviceInfoUtils
import com.vallatix.framework.utils.StatusBarSettingHelper
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.main.R
import com.vallatix.main.databinding.ActivityAboutUsBinding
import com.welvinex.push.PushManager

class AboutUsActivity : BaseDataBindActivity<ActivityAboutUsBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarSettingHelper.setStatusBarTranslucent(this)
        StatusBarSettingHelper.statusBarLightMode(this, true)

        mBinding.titleBar.setMiddleText(R.string.about_app_name_title.getStringFromResource())

        mBinding.tvVersion.text = getString(R.string.app_version, getAppVersion(this))
        mBinding.tvVersion.setOnLongClickListener {
            try {
                val versionCode = AppManager.getAppVersionCode(this).toString()
                // When there is no user info, the safe call yields null and the concatenation
                // writes the word "null" for the uid.
                val versionInfo = "versionCode：" + versionCode + "\nuid：" + UserServiceProvider.getUserInfo()?.uid + "\ndeviceId：" +
                    DeviceInfoUtils.getImei() + "\nregisterId: " + PushManager.instance.getRegistractionId()
                MessageDialog.Builder(this)
                    .setMessage(versionInfo)
                    .setConfirm(R.string.default_confirm)
                    .setonConfirmListener {
                        // The text is copied only on confirm; cancelling just closes the dialog
                        // with nothing copied.
                        val clipboard: ClipboardManager =
                            getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                        val clipData: ClipData = ClipData.newPlainText("message", versionInfo)
                        clipboard.setPrimaryClip(clipData)
                        TipsToast.showTips("已复制到剪贴板")
                    }
                    .setonCancelListener {

                    }
                    .show()
            } catch (e: java.lang.Exception) {
                // If any of the lookups or the dialog setup throws, the trace is printed and no
                // dialog appears.
                e.printStackTrace()
            }
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }

    }

    /**
     * Returns the manifest version name of the context's own package, or an empty string when the
     * lookup fails or versionName is null.
     */
    fun getAppVersion(context: Context): String {
        var versionName = ""
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionName
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionName
    }



}
