/*
 * Hosts MyLibraryWebFragment and checks its BridgeWebView. The web view loads the personal reading
 * page under BASE_H5_URL, and the page's logout call through the bridge answers "true" and leaves
 * no user logged in. After a detach and attach, the fragment's web view sits in the rebuilt view's
 * container. Each test sets up VallaTixAppHelper and Storage with the application before the
 * fragment is hosted.
 */
package com.vallatix.main.ui.mylibrary

import com.alibaba.android.arouter.launcher.ARouter
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.vallatix.common.model.User
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.main.hostFragment
import com.vallatix.main.ui.article.playPage
import com.vallatix.network.constant.BASE_H5_URL
import com.vallatix.storage.Storage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyLibraryWebFragmentTest {
    @Test
    fun loadsTheReadingPageAndThePagesLogoutSignsOut() {
        val app = RuntimeEnvironment.getApplication()
        VallaTixAppHelper.init(app, false)
        ARouter.init(app)
        Storage.getInstance().initialize(app)
        // A stored user with a uid and token gives the page's logout a session to end. false is
        // passed as the second argument of saveUserInfo.
        UserServiceProvider.saveUserInfo(User(uid = "u7", auth_token = "t"), false)
        val fragment = MyLibraryWebFragment()
        hostFragment(fragment)
        val web = fragment.getWebView() as BridgeWebView
        assertEquals("$BASE_H5_URL/personal/read", shadowOf(web).lastLoadedUrl)
        // The bridge answer is compared as the string "true", then the provider must report no
        // login.
        assertEquals("true", playPage(web, "logout", ""))
        assertFalse(UserServiceProvider.isLogin)
    }

    @Test
    fun theReadingPageIsShownAgainWhenItsViewIsRecreated() {
        val app = RuntimeEnvironment.getApplication()
        VallaTixAppHelper.init(app, false)
        Storage.getInstance().initialize(app)
        val fragment = MyLibraryWebFragment()
        hostFragment(fragment)
        // commitNow runs each transaction at once, so the detach has destroyed the view and the
        // attach has rebuilt it before the check.
        fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
        fragment.parentFragmentManager.beginTransaction().attach(fragment).commitNow()
        // The web view's parent must be the weveiew_container found in the rebuilt view, not a
        // container of the destroyed one.
        assertEquals(fragment.view!!.findViewById<android.view.ViewGroup>(com.vallatix.main.R.id.weveiew_container), fragment.getWebView().parent)
    }
}
