/*
 * Sets up the Umeng analytics, crash and social SDKs and shows share choices for web pages, images
 * and clipboard copies. A host calls preInit and then init. After that, showSharePanel turns a
 * JSON payload into a list of ShareOption entries, chosen either by the payload's shareItems or by
 * which fields are non-empty, and hands them to a SharePanel. The panel's click callback sends
 * each option id to the WeChat share, image, routing or clipboard methods below. Besides the lazy
 * singleton, the only state held is the most recent SharePanel. shareLink is a separate path that
 * opens the SDK's own share board instead of SharePanel.
 */
package com.vallatix.share.share

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.DeviceInfoUtils
import com.vallatix.share.CustomShareListener
import com.vallatix.share.R
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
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
import com.umeng.socialize.shareboard.SnsPlatform
import com.umeng.socialize.utils.ShareBoardlistener
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.json.JSONObject

class Share {

    companion object {

        /**
         * Built on first access under a lock, so callers on different threads all get the same
         * Share.
         */
        val instance: Share by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {

            Share()
        }

        /** The same instance, for callers that ask for it by call. */
        @JvmName("instanceOf")
        fun getInstance(): Share = instance

    }

    /**
     * Replaced by each call of the public showSharePanel overload, so it only ever refers to the
     * most recently shown panel.
     */
    private var sharePanel: SharePanel? = null

    fun preInit(context: Context, appkey: String, channel: String) {
        // Once UMConfigure reports it is initialized, preInit is skipped, so calling this after
        // init has no effect.
        if (!UMConfigure.isInit) {
            UMConfigure.preInit(context, appkey, channel)
        }
    }

    /**
     * Runs full SDK setup for a phone device with an empty push secret. It then registers the
     * WeChat platform and turns on uncaught-exception capture, process events and automatic page
     * collection.
     */
    fun init(context: Context, appkey: String, channel: String, enabled: Boolean) {
        UMConfigure.init(context, appkey, channel, UMConfigure.DEVICE_TYPE_PHONE, "")

        initWeChat(context)

        MobclickAgent.setCatchUncaughtExceptions(true)

        UMConfigure.setProcessEvent(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)

        // Passes the crash SDK a custom-info bundle whose mCallNativeDefaultHandler flag is set to
        // true.
        val bundle = Bundle()
        bundle.putBoolean("mCallNativeDefaultHandler", true)
        CrashApi.getInstance().updateCustomInfo(bundle)

    }

    /**
     * Returns at once with a Deferred running in GlobalScope. Awaiting it gives the OAID, or an
     * empty string when the SDK callback delivers null or empty text or when an exception is
     * thrown while waiting.
     */
    fun getOaidStr(context: Context): Deferred<String> {

        return GlobalScope.async {
            try {
                // Turns the callback-based getOaid into a value that can be awaited. If the
                // callback never fires, await never returns.
                val deferred = CompletableDeferred<String>()
                UMConfigure.getOaid(context) {
                    if (it != null && it.isNotEmpty()) {
                        deferred.complete(it)
                    } else {
                        deferred.complete("")
                    }

                }
                return@async deferred.await()
            } catch (e: Exception) {
                e.printStackTrace()
                return@async ""
            }
        }
    }

    /**
     * Called from init. It registers the WeChat app credentials and the FileProvider authority the
     * SDK uses when it passes files to WeChat.
     */
    private fun initWeChat(context: Context) {
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.welvinex.reader.fileProvider")
    }

    fun setLogEnabled(openLog: Boolean) {
        UMConfigure.setLogEnabled(openLog);
    }

    /**
     * Opens the SDK's built-in share board for one web page, with WeChat, Moments and a custom
     * copy-link button. When imageUrl is empty, the bundled app icon is used as the thumbnail.
     */
    fun shareLink(activity: Activity, title: String, description: String, url: String, imageUrl: String) {
        val shareAction = ShareAction(activity)

        val web = UMWeb(url)
        web.setTitle(title)//标题
        if (TextUtils.isEmpty(imageUrl)) {
            val icon = UMImage(activity, R.drawable.share_app_icon)
            web.setThumb(icon)
        } else {
            val icon = UMImage(activity, imageUrl)
            web.setThumb(icon)
        }
        web.setDescription(description)//描述

        shareAction.withMedia(web)

// eg.直接分享到微信好友和微信朋友圈
        shareAction.setDisplayList(SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE)

        // The custom button uses the copy-link string as both its key and its display word. The
        // click callback recognises it by comparing mShowWord with that same string, so the two
        // must stay the same.
        shareAction.addButton(activity.getString(R.string.share_copy_link),
                activity.getString(R.string.share_copy_link),
                "umeng_socialize_copyurl",
                "umeng_socialize_copyurl")

        // The WeChat and Moments buttons start the share with a CustomShareListener. The copy
        // button shows a tip and then copies url. Any other entry does nothing.
        shareAction.setShareboardclickCallback(object : ShareBoardlistener {
            override fun onclick(snsPlatform: SnsPlatform?, media: SHARE_MEDIA?) {
                if (media == SHARE_MEDIA.WEIXIN) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(CustomShareListener(activity)).share()
                } else if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(CustomShareListener(activity)).share()
                } else if (snsPlatform!!.mShowWord == activity.getString(R.string.share_copy_link)) {
                    TipsToast.showTips(activity.getString(R.string.share_copy_link_success))
                    CustomShareBoardListener.copyTextToClipboard(activity, url)
                }
            }

        })

        val config = ShareBoardConfig()
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE)
        config.setShareboardBackgroundColor(Color.WHITE)
        config.setIndicatorVisibility(false)
        shareAction.open(config)
    }

    /**
     * Frees what UMShareAPI holds for this activity.
     */
    fun release(activity: Activity) {
        UMShareAPI.get(activity).release();
    }

    /**
     * Expects a payload of the form {"data":{"link":...,"title":...,"shareItems":[...]}}.
     * Malformed or null JSON, or a missing "data" object, throws and is caught below, so no panel
     * appears. optString returns an empty string for absent keys, so every field passed on is
     * non-null.
     */
    fun showSharePanel(anchorView: View,
                       activity: Activity,
                       data: String?) {
        try {
            val json = JSONObject(data)
            json.also {

                val shareData = it.getJSONObject("data")

                val url = shareData.optString("link")
                val title = shareData.optString("title")
                val description = shareData.optString("desc")
                val imageUrl = shareData.optString("thumbnailUrl")
                val generateImageUrl = shareData.optString("generateImageUrl")
                val copyText = shareData.optString("text")
                val copyCommand = shareData.optString("secretCode")
                val copyLink = shareData.optString("copyLink")

                // When shareItems is absent, shareOptions stays empty, and the private overload
                // then falls back to its default selection.
                val shareItems = shareData.optJSONArray("shareItems")
                val shareOptions = arrayListOf<String>()
                if (null != shareItems) {
                    val itemCount = shareItems.length()
                    for (i in 0 until itemCount) {
                        shareOptions.add(shareItems.getString(i))
                    }
                }

                showSharePanel(anchorView, activity, url, title, description, imageUrl, generateImageUrl, copyText, copyCommand, copyLink, shareOptions)

            }
        } catch (e: Exception) {
            return
        }
    }

    /**
     * Example: shareItems ["CopyLink","WeChat"] on a device without WeChat gives only CopyLink.
     * The order of names is kept, unknown names are dropped and duplicate names add duplicate
     * options.
     */
    private fun showSharePanel(anchorView: View,
                               activity: Activity,
                               url: String,
                               title: String,
                               description: String,
                               imageUrl: String,
                               generateImageUrl: String,
                               copyText: String,
                               copyCommand: String,
                               copyLink: String,
                               shareItems: List<String>) {

        val shareOptions: ArrayList<ShareOption> = arrayListOf()

        if (shareItems.size > 0) {

            // map is used only for its side effects; its result is discarded.
            shareItems.map {
                when (it) {
                    "WeChat" -> {

                        if (DeviceInfoUtils.isWeChatInstalled(activity)) {
                            shareOptions.add(createShareWechatOption())
                        }
                    }
                    "WeChatMoments" -> {
                        if (DeviceInfoUtils.isWeChatInstalled(activity)) {
                            shareOptions.add(createShareWechatMomentsOption())
                        }
                    }
                    "GenerateImage" -> {
                        shareOptions.add(createShareGenerateImageOption())
                    }
                    "CopyText" -> {
                        shareOptions.add(createShareCopyTextOption())
                    }
                    "CopyLink" -> {
                        shareOptions.add(createShareCopyLinkOption())
                    }
                    "CopySecretCode" -> {
                        shareOptions.add(createShareCopySecretCodeOption())
                    }
                }
            }

        } else {
            // Default selection: the WeChat and Moments pair if WeChat is installed, then
            // generate-image if generateImageUrl is set, copy-link if url is set and copy-text if
            // copyText is set. Copy-secret-code is never offered by default.
            if (DeviceInfoUtils.isWeChatInstalled(activity)) {
                shareOptions.add(createShareWechatOption())
                shareOptions.add(createShareWechatMomentsOption())
            }

            if (generateImageUrl!!.isNotEmpty()) {
                shareOptions.add(createShareGenerateImageOption())
            }

            if (!url.isEmpty()) {
                shareOptions.add(createShareCopyLinkOption())
            }

            if (copyText!!.isNotEmpty()) {
                shareOptions.add(createShareCopyTextOption())
            }
        }

        // With nothing to offer, no panel is created and sharePanel keeps its previous value.
        if (shareOptions.size <= 0) {
            return
        }

        // An empty copyLink falls back to url, so a payload that carries only "link" still copies
        // that link.
        showSharePanel(anchorView, activity, shareOptions, url, title, description, imageUrl, generateImageUrl, copyText, copyCommand, if (copyLink.isEmpty()) url else copyLink)
    }

    fun showSharePanel(anchorView: View,
                       activity: Activity,
                       shareOptions: List<ShareOption>,
                       url: String,
                       title: String,
                       description: String,
                       imageUrl: String,
                       generateImageUrl: String,
                       copyText: String,
                       copyCommand: String,
                       copyLink: String) {

        // Each call builds a new SharePanel and drops the reference to the previous one.
        sharePanel = SharePanel(activity)
        // Chooses the action by option id. These ids must match the ones set in the create*Option
        // factories, and an id not listed here does nothing.
        sharePanel!!.show(anchorView, shareOptions) { option ->
            when (option.id) {

                "WeChat" -> {
                    shareToWeChat(activity, url, title, description, imageUrl)
                }

                "WeChatMoments" -> {
                    shareToMoments(activity, url, title, description, imageUrl)
                }

                "GenerateImage" -> {
                    generateImage(activity, generateImageUrl)
                }

                "save_image" -> {
                    saveImage(activity, imageUrl)
                }

                "CopyLink" -> {
                    copyLink(activity, copyLink)
                }

                "CopyText" -> {
                    copyText(activity, copyText)
                }

                "CopySecretCode" -> {
                    copySecretCode(activity, copyCommand)
                }

            }
        }
    }

    /**
     * 分享给微信好友
     */
    fun shareToWeChat(activity: Activity, url: String, title: String, description: String, imageUrl: String) {

        // With no title but an image, the image itself is shared with quality compression and the
        // same URL as its thumbnail, and url is ignored. Otherwise a web card is sent, with the
        // app icon as thumbnail when imageUrl is empty.
        if (title.isEmpty() && imageUrl.isNotEmpty()) {
            val img = UMImage(activity, imageUrl)
            img.compressStyle = UMImage.CompressStyle.QUALITY
            img.setThumb(UMImage(activity, imageUrl))
            val shareAction = ShareAction(activity)
            shareAction.setPlatform(SHARE_MEDIA.WEIXIN)
            shareAction.withMedia(img)
            shareAction.setCallback(CustomShareListener(activity)).share()
        } else {
            val web = UMWeb(url)
            web.setTitle(title)//标题
            if (TextUtils.isEmpty(imageUrl)) {
                val icon = UMImage(activity, R.drawable.share_app_icon)
                web.setThumb(icon)
            } else {
                val icon = UMImage(activity, imageUrl)
                web.setThumb(icon)
            }
            web.setDescription(description)//描述

            val shareAction = ShareAction(activity)
            shareAction.withMedia(web)
            shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(CustomShareListener(activity)).share()

        }
    }

    /**
     * 分享到微信朋友圈
     */
    fun shareToMoments(activity: Activity, url: String, title: String, description: String, imageUrl: String) {

        // Stricter than the WeChat friend case: the image-only share also needs an empty
        // description. For example, title "" with description "x" still sends a web card.
        if (title.isEmpty() && description.isEmpty() && imageUrl.isNotEmpty()) {
            val img = UMImage(activity, imageUrl)
            img.compressStyle = UMImage.CompressStyle.QUALITY
            img.setThumb(UMImage(activity, imageUrl))
            val shareAction = ShareAction(activity)
            shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            shareAction.withMedia(img)
            shareAction.setCallback(CustomShareListener(activity)).share()
        } else {
            val web = UMWeb(url)
            web.setTitle(title)//标题
            if (TextUtils.isEmpty(imageUrl)) {
                val icon = UMImage(activity, R.drawable.share_app_icon)
                web.setThumb(icon)
            } else {
                val icon = UMImage(activity, imageUrl)
                web.setThumb(icon)
            }
            web.setDescription(description)//描述

            val shareAction = ShareAction(activity)
            shareAction.withMedia(web)
            shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(CustomShareListener(activity)).share()
        }


    }

    /**
     * 生成分享图片
     */
    fun generateImage(activity: Activity, imageUrl: String) {
        // Opens an in-app web page through the ARouter route, using the given URL as the page url,
        // with a fixed title and the title bar shown.
        ARouter.getInstance().build("/main/article/WebPageActivity")
                .withString("url", imageUrl)
                .withString("title", "生成分享图")
                .withBoolean("hide_title", false)
                .navigation()
    }

    /**
     * 保存图片
     */
    fun saveImage(activity: Activity, imageUrl: String) {
        // Asks for write-storage permission. The insert runs only when every requested permission
        // is granted, and an exception from it is printed and swallowed.
        XXPermissions.with(activity)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        if (!allGranted) {
                            return
                        }
                        try {
                            MediaStore.Images.Media.insertImage(activity.contentResolver, imageUrl, null, null)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
    }

    /**
     * Same permission flow for a Bitmap. Unlike the path-based version, an exception thrown by
     * insertImage is not caught here.
     */
    fun saveImage(activity: Activity, bitmap: Bitmap) {
        XXPermissions.with(activity)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        if (!allGranted) {
                            return
                        }
                        MediaStore.Images.Media.insertImage(activity.contentResolver, bitmap, null, null)
                    }
                })
    }

    /**
     * 复制链接
     */
    fun copyLink(activity: Activity, link: String) {
        // Puts the link on the clipboard as plain text under a fixed label, then shows a success
        // tip.
        val clip = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val data = ClipData.newPlainText("label", link)
        clip.setPrimaryClip(data)
        TipsToast.showSuccessTips("复制成功")
    }

    /**
     * 复制文本内容
     */
    fun copyText(activity: Activity, content: String) {
        val clip = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val data = ClipData.newPlainText("label", content)
        clip.setPrimaryClip(data)
        TipsToast.showSuccessTips("复制成功")
    }

    /**
     * Behaves exactly like copyText; only the name differs.
     */
    fun copySecretCode(activity: Activity, content: String) {
        val clip = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val data = ClipData.newPlainText("label", content)
        clip.setPrimaryClip(data)
        TipsToast.showSuccessTips("复制成功")
    }


    /**
     * The ids returned by these factories must match the strings in both when blocks above, or the
     * choice is either not offered or ignored when tapped.
     */
    private fun createShareWechatOption(): ShareOption {
        return ShareOption(id = "WeChat", iconId = R.drawable.icon_share_wechat, title = "微信好友")
    }

    private fun createShareWechatMomentsOption(): ShareOption {
        return ShareOption(id = "WeChatMoments", iconId = R.drawable.icon_share_wechat_circle, title = "朋友圈")
    }

    private fun createShareGenerateImageOption(): ShareOption {
        return ShareOption(id = "GenerateImage", iconId = R.drawable.icon_share_downloadimage, title = "生成图片")
    }

    private fun createShareCopyTextOption(): ShareOption {
        return ShareOption(id = "CopyText", iconId = R.drawable.icon_share_copytext, title = "复制文本")
    }

    private fun createShareCopyLinkOption(): ShareOption {
        return ShareOption(id = "CopyLink", iconId = R.drawable.icon_share_copylink, title = "复制链接")
    }

    private fun createShareCopySecretCodeOption(): ShareOption {
        return ShareOption(id = "CopySecretCode", iconId = R.drawable.icon_share_copycommand, title = "复制口令")
    }

}
