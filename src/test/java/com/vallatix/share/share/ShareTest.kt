/*
 * Shows a share panel built from a JSON description on a bare Activity and taps its items by their
 * visible titles. One tap must copy copyLink to the clipboard. The other must send a web share to
 * SHARE_MEDIA.WEIXIN with the JSON's title and link, read back from ShareAction.getSentShares.
 */
package com.vallatix.share.share

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vallatix.framework.helper.VallaTixAppHelper
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ShareTest {

    /**
     * Walks the newest dialog depth-first for a TextView with exactly this title and clicks its
     * parent rather than the text; the !! fails the test if no item has the title, and idling lets
     * the click's effects run before assertions.
     */
    private fun tap(title: String) {
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        fun find(v: View): View? = when {
            v is TextView && v.text == title -> v.parent as View
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        find(root)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun panelCopiesTheLinkAndSharesToWeChat() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        VallaTixAppHelper.init(activity.application, false)
        // Installs a package named com.tencent.mm with the shadow package manager before any panel
        // is shown, as setup for the WEIXIN share below.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val json = """{"data":{"link":"https://h5.example/a/1","title":"T1","desc":"D","copyLink":"https://h5.example/c/1",
            "shareItems":["WeChat","CopyLink"]}}"""

        Share.getInstance().showSharePanel(activity.window.decorView, activity, json)
        tap("复制链接")
        val clip = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard must hold copyLink, not link; the two URLs differ so the assertion can
        // tell them apart.
        assertEquals("https://h5.example/c/1", clip.primaryClip!!.getItemAt(0).text.toString())

        // A new panel is opened for the second tap, since tap always searches the latest dialog.
        Share.getInstance().showSharePanel(activity.window.decorView, activity, json)
        tap("微信好友")
        val sent = ShareAction.getSentShares().last()
        assertEquals(SHARE_MEDIA.WEIXIN, sent.platform)
        val web = sent.media as UMWeb
        assertEquals("T1", web.title)
        assertEquals("https://h5.example/a/1", web.url)
    }
}
