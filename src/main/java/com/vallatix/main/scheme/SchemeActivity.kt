/*
 * Turns an incoming deep link intent into an in-app navigation, then closes itself. onCreate warms
 * the shared web view pool, waits one second, and hands the intent's scheme and URI to
 * dealWithScheme. dealWithScheme sends the user to SplashActivity if the privacy-consent flag is
 * not set. Otherwise it logs a push click when the link mentions pushPlan, and for the "welvinex"
 * scheme it matches host and last path segment against a fixed set of ARouter routes. isH5Url
 * picks the web screen for BridgeWeb links. The activity finishes in both outcomes, updating the
 * push badge on success or tracking scheme_not_handled otherwise.
 */
package com.vallatix.main.scheme

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.jsbridge.WebViewPool
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.base.BaseDataBindActivity
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.utils.SPStorageUtil
import com.vallatix.main.databinding.ActivitySchemeBinding
import com.vallatix.main.ui.splash.SplashActivity
import com.vallatix.main.utils.EventTrackUtil
import com.vallatix.network.constant.BASE_H5_URL
import com.welvinex.push.PushManager

class SchemeActivity : BaseDataBindActivity<ActivitySchemeBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val scheme = this.intent.scheme
        val data = this.intent.data
        if (!WebViewPool.getInstance().hasWebView()) {
            WebViewPool.getInstance().preload()
        }
        Thread.sleep(1000L)
        // A false result also covers the consent case, where SplashActivity has already been
        // started, so that path is tracked as unhandled too.
        if (dealWithScheme(scheme, data)) {
            try {
                PushManager.getInstance().setBadgeNumber(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            finish()
        } else {
            // When the intent has no URI, data.toString() records the text "null".
            EventTrack.getInstance().track("scheme_not_handled", mapOf("scheme" to data.toString()))
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    private fun dealWithScheme(scheme: String?, uri: Uri?): Boolean {

        // Without privacy consent, hand over to the splash screen instead of routing
        try {
            // If reading the preference throws, the exception is only printed and routing
            // continues as though consent had been given.
            if (!SPStorageUtil.getInstance().getBooleanValueBySP("agreePrivacy", false)) {
                startActivity(Intent(this, SplashActivity::class.java))
                return false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (uri != null) {
            val uriString = uri.toString()
            // The contains check scans the whole URI text without regard to case, but
            // getQueryParameter matches the key exactly, so push_plan can end up as the
            // empty-string fallback.
            if (uriString.contains("pushPlan", ignoreCase = true)) {
                try {
                    EventTrackUtil.track(
                        "APP_Push_Msg_Click", mapOf(
                            "push_url" to uri.toString(),
                            "push_plan" to (uri.getQueryParameter("pushPlan") ?: "")
                        )
                    )
                } catch (_: Exception) {
                }
            }
        }

        // Kotlin's nullable equals returns false for a null scheme, so such intents fall through
        // to return false.
        if (scheme.equals("welvinex", ignoreCase = true)) {
            try {
                // Initialization failures are printed and routing still proceeds.
                ARouter.init(VallaTixAppHelper.getApplication())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val host = uri?.host
            val lastPathSegment = uri?.lastPathSegment

            if ("Root".equals(host, true) && "locateTab".equals(lastPathSegment, true)) {
                ARouter.getInstance().build("/main/activity/home")
                    .withInt("index", uri?.getQueryParameter("index")?.toIntOrNull() ?: 0)
                    .navigation()
            } else if ("Home".equals(host, true) && "locateSubscription".equals(lastPathSegment, true)) {
                ARouter.getInstance().build("/main/activity/home")
                    .withString("subId", uri?.getQueryParameter("subId"))
                    .withString("from", uri?.getQueryParameter("from") ?: "push")
                    .navigation()
            } else if ("Subscription".equals(host, true)) {
                val channelId = uri?.getQueryParameter("channelId")
                // A missing channelId is interpolated as the text null.
                val url = "$BASE_H5_URL/channel/detail?id=$channelId"
                ARouter.getInstance()
                    .build("/main/article/WebPageActivity")
                    .withString("url", url)
                    .withBoolean("hide_title", true)
                    .navigation()
            } else if ("Article".equals(host, true) && "openSummary".equals(lastPathSegment, true)) {
                val entryId = uri?.getQueryParameter("entryId")
                val entryType = uri?.getQueryParameter("entryType")
                val source = uri?.getQueryParameter("source")
                val shareId = uri?.getQueryParameter("shareId")
                val linkType = uri?.getQueryParameter("linkType")
                val from = uri?.getQueryParameter("from") ?: "push"
                // Values are inserted without re-encoding. Example: entryId=5&entryType=1 gives
                // .../subscribe?entryId=5&entryType=1&source=0&from=push&linkType=null, and
                // shareId is appended only when non-empty.
                val url =
                    "${BASE_H5_URL}/subscribe?entryId=$entryId&entryType=$entryType&source=${source ?: 0}&from=$from" + (if (shareId.isNullOrEmpty()) "" else "&shareId=$shareId") + "&linkType=${linkType}"
                ARouter.getInstance()
                    .build("/main/article/WebPageActivity")
                    .withString("url", url)
                    .withBoolean("hide_title", true)
                    .navigation()
            } else if ("Web".equals(host, true)) {
                // getQueryParameter already decodes once, so Uri.decode applies a second decoding
                // pass to the url parameter.
                val url = Uri.decode(uri?.getQueryParameter("url"))
                ARouter.getInstance().build("/webview/common/activity")
                    .withString("url", url)
                    .navigation()
            } else if ("BridgeWeb".equals(host, true)) {
                val url = uri?.getQueryParameter("url")
                val title = uri?.getQueryParameter("title")
                // An absent hideNavBar means true. getBooleanQueryParameter reads "false" or "0",
                // in any case, as false.
                val hideNavBar = uri?.getBooleanQueryParameter("hideNavBar", true) ?: true
                val decodedUrl = Uri.decode(url)
                // Only URLs on the same scheme, host and port as BASE_H5_URL get the title and
                // nav-bar options, and all others open in the generic web view.
                if (isH5Url(decodedUrl)) {
                    ARouter.getInstance()
                        .build("/main/article/WebPageActivity")
                        .withString("url", decodedUrl)
                        .withBoolean("hide_title", hideNavBar)
                        .withString("title", title)
                        .navigation()
                } else {
                    ARouter.getInstance().build("/webview/common/activity")
                        .withString("url", decodedUrl)
                        .navigation()
                }
            } else if ("Me".equals(host, true) && "openSetting".equals(lastPathSegment, true)) {
                ARouter.getInstance()
                    .build("/user/activity/ShowSettingActivity")
                    .navigation()
            } else if ("Discover".equals(host, true) && "locate".equals(lastPathSegment, true)) {
                // Discover always targets home tab index 3, and position is passed on as a string,
                // possibly null.
                val position = uri?.getQueryParameter("position")
                ARouter.getInstance()
                    .build("/main/activity/home")
                    .withInt("index", 3)
                    .withString("position", position)
                    .navigation()
            } else {
                // Unknown welvinex routes return false so onCreate records scheme_not_handled.
                return false
            }
            return true
        }
        return false
    }

    private fun isH5Url(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val target = Uri.parse(url)
        val base = Uri.parse(BASE_H5_URL)
        return !base.host.isNullOrEmpty() &&
                target.scheme.equals(base.scheme, ignoreCase = true) &&
                target.host.equals(base.host, ignoreCase = true) &&
                target.port == base.port
    }
}
