/*
 * Shows a toast for each final share outcome (success, failure or cancel) and none when sharing
 * starts. Each callback first checks whether the activity is finishing and stays silent if so, so
 * no tip appears after the page is closing.
 */
package com.vallatix.share

import android.app.Activity
import com.vallatix.framework.toast.TipsToast
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * Reports the outcome of a Umeng share to the user.
 */
class CustomShareListener(private val activity: Activity) : UMShareListener {

    override fun onStart(platform: SHARE_MEDIA?) {
    }

    override fun onResult(platform: SHARE_MEDIA?) {
        if (activity.isFinishing) return
        TipsToast.showSuccessTips("分享成功")
    }

    override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
        if (activity.isFinishing) return
        TipsToast.showFailedTips("分享失败")
    }

    override fun onCancel(platform: SHARE_MEDIA?) {
        if (activity.isFinishing) return
        TipsToast.showTips("分享取消")
    }
}
