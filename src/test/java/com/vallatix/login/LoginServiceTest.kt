/*
 * Checks LoginService and the profile page against LocalBackend. It covers the one-tap fallback to
 * the SMS page and a failed WeChat login, which is reported to listeners and opens nothing. It
 * covers logout, and account deletion with the server reachable and unreachable. login() signs in
 * directly through LoginRepository and stores the result, skipping the UI. ARouter and Storage are
 * initialised before each test. Tests that make the server unreachable reset the shared backend in
 * finally, so later tests see it working.
 */
package com.vallatix.login

import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.listener.LoginResultListener
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.login.login.LoginActivity
import com.vallatix.login.login.LoginRepository
import com.vallatix.login.service.LoginService
import com.vallatix.main.closeMainScreen
import com.vallatix.main.openMainScreen
import com.vallatix.main.serverUnreachable
import com.vallatix.main.waitFor
import com.vallatix.main.repository.HomeRepository
import com.welvinex.backend.LocalBackend
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.view.View
import com.vallatix.storage.Storage
import com.vallatix.user.info.UserInfoActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** One-tap fallback and logout through the login service and the profile page. */
@RunWith(RobolectricTestRunner::class)
class LoginServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun init() {
        ARouter.init(app)
        Storage.instance.initialize(app)
    }

    @Test
    fun oneTapUnavailableOpensTheSmsPage() {
        openMainScreen()   // the login page is reached from the main screen
        // the JVerify stand-in answers checkVerifyEnable false on a device without a SIM
        LoginService().jump2LoginPage(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component?.className)
        assertEquals(1002, intent.getIntExtra("key_login_type", 0))
        closeMainScreen()
    }

    @Test
    fun failedWeChatLoginIsReportedAndOpensNoBindingPage() {
        LocalBackend.startShared()
        serverUnreachable()
        try {
            // Listeners may be called off the test thread while waitFor reads the list, hence a
            // copy-on-write list.
            val failures = java.util.concurrent.CopyOnWriteArrayList<Int>()
            val service = LoginService()
            service.loginResultListenerList.add(object : LoginResultListener {
                override fun onLoginSuccess(result: String) {}
                override fun onLoginFailure(error: Int, errorMessage: String) { failures += error }
            })
            service.loginByWeChat(mapOf("unionid" to "wx-union", "openid" to "wx-open", "accessToken" to "wx-token", "refreshToken" to "wx-refresh"))
            waitFor { failures.isNotEmpty() }
            // Exactly one failure, with code 1, is reported.
            assertEquals(listOf(1), failures)
            // A failed WeChat login must not start any page, the binding page included.
            assertNull(shadowOf(app).nextStartedActivity)
        } finally {
            LocalBackend.resetShared()
        }
    }

    /**
     * runBlocking runs the suspending repository call on the test thread; the password is passed
     * through AESUtil.encryptCBC before sending.
     */
    private fun login() = UserServiceProvider.saveUserInfo(runBlocking {
        LoginRepository().loginByPwd(mapOf("account" to "x", "pwd" to com.vallatix.framework.utils.AESUtil.encryptCBC("welvinex1"), "source" to 8))
    })

    @Test
    fun logoutFromTheProfileClearsTheUser() {
        login()
        assertTrue(UserServiceProvider.isLogin())
        val page = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        page.mBinding.exitButton.performClick()
        // Advances the main looper clock by 400 ms so delayed work from the exit button runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertFalse(UserServiceProvider.isLogin())
        assertTrue(page.isFinishing)
    }

    @Test
    fun deletingTheAccountFromTheProfileEndsItOnTheServer() {
        // A fresh backend gives the user subscriptions to lose.
        LocalBackend.resetShared()
        login()
        // Queries the server's subscription list each time it is called.
        val subscriptions = { runBlocking { HomeRepository().getUserSubscribeList(emptyMap()) }.user_subscribes.size }
        assertTrue(subscriptions() > 0)
        val page = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        page.mBinding.closeAccount.performClick()
        // Confirms in the dialog that the close-account button opened.
        ShadowDialog.getLatestDialog().findViewById<View>(com.vallatix.common.R.id.tv_dialog_message_confirm)!!.performClick()
        waitFor { !UserServiceProvider.isLogin() }   // the server's answer ends the account here
        assertFalse(UserServiceProvider.isLogin())
        assertTrue(page.isFinishing)
        login()
        // Logging in again shows the deleted account's subscriptions gone on the server.
        assertEquals(0, subscriptions())
    }

    @Test
    fun deletingTheAccountWhileTheServerIsUnreachableKeepsTheUser() {
        LocalBackend.resetShared()
        login()
        serverUnreachable()
        try {
            val page = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
            page.mBinding.closeAccount.performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(com.vallatix.common.R.id.tv_dialog_message_confirm)!!.performClick()
            waitFor { ShadowToast.shownToastCount() > 0 }   // the failure's message
            // Lets delayed work run for a second, so the unchanged login and unfinished page are
            // the settled state.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertTrue(UserServiceProvider.isLogin())
            assertFalse(page.isFinishing)
        } finally {
            LocalBackend.resetShared()
            // The user stays logged in here, so the user is cleared for later tests.
            UserServiceProvider.clearUserInfo()
        }
    }
}
