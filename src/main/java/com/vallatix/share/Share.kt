/*
 * Wraps the Umeng SDK for analytics, crash capture and social sharing behind one lazily created
 * shared instance. Callers run preInit early, then init. init configures Umeng, registers the
 * WeChat app keys and file provider, turns on uncaught-exception capture and automatic page
 * collection, and passes a flag to the crash SDK. shareLink builds a web card from the given
 * fields and opens a share board with WeChat chat, WeChat moments and a copy-link button. All taps
 * on that board go through one click callback. release lets the share API drop its hold on an
 * activity.
 */
package com.vallatix.share

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast

import com.vallatix.share.share.CustomShareBoardListener
import com.uc.crashsdk.export.CrashApi
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.ShareBoardConfig

class Share {
    companion object {
        /**
         * The object is built on first access, and that first build is synchronized, so concurrent
         * first reads get the same object.
         */
        val instance: Share by lazy (mode = LazyThreadSafetyMode.SYNCHRONIZED){
            Share()
        }
    }

    fun preInit(context: Context,appkey: String,channel: String) {
        // Once UMConfigure reports it is initialized, this returns early, so calling preInit after
        // init does nothing.
        if (UMConfigure.isInit) {
            return
        }
        UMConfigure.preInit(context, appkey, channel)
    }

    fun init(context: Context,appkey: String,channel: String,enabled: Boolean) {
        // The fifth argument is passed as an empty string, and the device type is fixed to phone.
        UMConfigure.init(
            context,
            appkey,
            channel,
            UMConfigure.DEVICE_TYPE_PHONE,
            ""
        )
        // The WeChat keys are registered here, so they are in place before any shareLink call
        // builds a ShareAction.
        initWeChat(context)
        MobclickAgent.setCatchUncaughtExceptions(true)
        UMConfigure.setProcessEvent(true)
        // 此模式下，用户无需在Activity中创建页面采集相关代码，踩点自动采集页面
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)

        // The crash SDK receives its custom info as a Bundle holding a single boolean entry.
        val bundle = Bundle()
        bundle.putBoolean("mCallNativeDefaultHandler", true)
        CrashApi.getInstance().updateCustomInfo(bundle)
    }

    private fun initWeChat(context: Context) {
        PlatformConfig.setWeixin(
            "YOUR_WECHAT_APP_ID",
            "YOUR_WECHAT_APP_SECRET"
        )
        // The authority is the package name plus ".fileprovider", so an app "com.example.app"
        // gives "com.example.app.fileprovider".
        PlatformConfig.setWXFileProvider("${context.packageName}.fileprovider")
    }

    fun setLogEnabled(openLog: Boolean) {
        UMConfigure.setLogEnabled(openLog)
    }

    fun shareLink(activity: Activity,title: String, description: String, url: String, imageUrl: String) {
        val shareAction = ShareAction(activity)
        val web = UMWeb(url);
        web.title = title
        // An empty imageUrl falls back to the bundled share_app_icon drawable as the card
        // thumbnail.
        if (TextUtils.isEmpty(imageUrl)) {
            web.setThumb(UMImage(activity, R.drawable.share_app_icon));
        } else {
            web.setThumb(UMImage(activity, imageUrl));
        }
        web.description = description

        shareAction.withMedia(web)
        // Only these two platforms appear as share targets; the copy-link entry is added next as a
        // custom button.
        shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)

        // 再添加一个复制链接的自定义按钮
        shareAction.addButton(
            activity.getString(R.string.share_copy_link),   // 按钮标题
            activity.getString(R.string.share_copy_link),   // 标志
            "umeng_socialize_copyurl",                      // 第一个参数为自定义项的图片名
            "umeng_socialize_copyurl"                       // 第二个参数是覆盖排序或新加的自定义图片名
        )
        // 定制Item的点击事件
        shareAction.setShareboardclickCallback { platform, media ->
            if (media == SHARE_MEDIA.WEIXIN) {
                // The same ShareAction that carries the web card is reused, so setting the
                // platform and calling share sends that card.
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(
                    CustomShareListener(activity)
                ).share()
            } else if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(
                    CustomShareListener(activity)
                ).share()
            } else {
                // The custom button arrives as neither WeChat entry, so it is recognised by its
                // display word, compared with the same string resource that was used as its title.
                if (platform.mShowWord == activity.getString(R.string.share_copy_link)) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.share_copy_link_success),
                        Toast.LENGTH_LONG
                    ).show()
                    // The success toast is shown before the URL is copied.
                    CustomShareBoardListener.copyTextToClipboard(activity, url)
                }
            }
        }

        // 自定义字段
        val shareBoardConfig = ShareBoardConfig()
        shareBoardConfig.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE)
        shareBoardConfig.setShareboardBackgroundColor(Color.WHITE)
        shareBoardConfig.setIndicatorVisibility(false)
        // Nothing is shared here; sharing waits for a tap handled by the click callback above.
        shareAction.open(shareBoardConfig);
    }

    fun release(activity: Activity) {
        UMShareAPI.get(activity).release()
    }
}
