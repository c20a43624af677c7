package com.vallatix.main.manager

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.vallatix.common.model.AppVersion
import com.vallatix.framework.manager.AppManager
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.DisplayUtil
import com.vallatix.main.R
import com.vallatix.update.listener.OnDownloadListener
import com.vallatix.update.manager.DownloadManager
import java.io.File

/**
 * 应用更新管理：keeps the latest version the server announced (app_version/latest) and downloads
 * its APK through [DownloadManager], which hands the file to the installer when done. A forced
 * download shows a progress dialog that can't be dismissed; otherwise it runs in the background.
 */
class AppUpdateManager private constructor() {

    /** 服务端返回的最新版本信息 */
    var appVersionInfo: AppVersion? = null
        private set

    private var downloadManager: DownloadManager? = null
    private var progressDialog: AlertDialog? = null

    fun setAppVersionInfo(appVersion: AppVersion?) {
        appVersionInfo = appVersion
    }

    /** 当前安装的版本名 */
    fun getAppVersion(context: Context): String = AppManager.getAppVersionName(context)

    /** 服务端是否有比当前安装更新的版本 */
    fun hasNewVersion(context: Context): Boolean {
        val info = appVersionInfo ?: return false
        return AppManager.getAppVersionCode(context) < info.version_code
    }

    /**
     * 下载安装包；已在下载时不重复开始
     * @param force 强制更新：显示不可取消的进度框
     */
    fun downloadApkFile(context: Context, url: String, force: Boolean) {
        if (url.isEmpty()) {
            TipsToast.showFailedTips(context.getString(R.string.app_update_download_failed))
            return
        }
        if (downloadManager?.isDownloading == true) {
            TipsToast.showTips(context.getString(R.string.app_update_downloading))
            return
        }
        val code = appVersionInfo?.version_code ?: 0
        val manager = DownloadManager(context, url, "welvinex_$code.apk")
        manager.onDownloadListener = object : OnDownloadListener {
            override fun start() {
                if (force && context is Activity) {
                    showProgressDialog(context)
                } else {
                    TipsToast.showTips(context.getString(R.string.app_update_downloading))
                }
            }

            override fun downloading(max: Long, progress: Long) {
                val bar = progressDialog?.findViewById<ProgressBar>(R.id.app_update_progress) ?: return
                if (max > 0) {
                    bar.isIndeterminate = false
                    bar.progress = (progress * 100 / max).toInt()
                }
            }

            override fun done(apk: File) {
                dismissProgressDialog()
            }

            override fun cancel() {
                dismissProgressDialog()
            }

            override fun error(e: Throwable) {
                dismissProgressDialog()
                TipsToast.showFailedTips(context.getString(R.string.app_update_download_failed))
            }
        }
        downloadManager = manager
        manager.download()
    }

    /** 取消正在进行的下载 */
    fun cancelDownloadApk() {
        downloadManager?.cancel()
        dismissProgressDialog()
    }

    private fun showProgressDialog(activity: Activity) {
        dismissProgressDialog()
        val padding = DisplayUtil.dpToPx(20)
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        content.addView(TextView(activity).apply {
            text = activity.getString(R.string.app_update_downloading)
            gravity = Gravity.CENTER
        })
        content.addView(ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal).apply {
            id = R.id.app_update_progress
            max = 100
            isIndeterminate = true
        })
        progressDialog = AlertDialog.Builder(activity)
            .setView(content)
            .setCancelable(false)
            .create().also {
                it.setCanceledOnTouchOutside(false)
                it.show()
            }
    }

    private fun dismissProgressDialog() {
        progressDialog?.let { if (it.isShowing) it.dismiss() }
        progressDialog = null
    }

    companion object {
        @get:JvmName("instance")
        val instance: AppUpdateManager by lazy { AppUpdateManager() }

        @JvmStatic
        fun getInstance(): AppUpdateManager = instance
    }
}
