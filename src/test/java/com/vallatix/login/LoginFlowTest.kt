/*
 * Runs SMS and password login through LoginViewModel against LocalBackend. waitFor polls until its
 * condition holds and reports the latest toast if it never does. Before each test Storage is
 * initialised and the user cleared, so every login starts logged out. sendCode requests a code,
 * waits for the view model to report it sent, and then reads the code the backend issued.
 */
package com.vallatix.login

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.vallatix.common.model.User
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.lifecycle.UpPeekLiveData
import com.vallatix.login.login.LoginViewModel
import com.vallatix.storage.Storage
import com.welvinex.backend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** SMS and password login through LoginViewModel against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {

    private val phone = "13800000000"
    private val model = LoginViewModel()

    private fun waitFor(what: () -> Boolean) =
        com.vallatix.main.waitFor(why = { "toast: " + ShadowToast.getTextOfLatestToast() }, done = what)

    private fun sendCode(): String {
        // The observer is attached before the request so the live data is active while it is sent.
        model.hasSendSmsCodeLiveData.observeForever { }
        model.getSmsCode(phone, 1)
        waitFor { model.hasSendSmsCodeLiveData.value == true }
        // Reads back the code the backend issued for this phone; a missing backend or code fails
        // here.
        return LocalBackend.shared()!!.issuedCode(phone)!!
    }

    @Before
    fun loggedOut() {
        Storage.instance.initialize(RuntimeEnvironment.getApplication())
        UserServiceProvider.clearUserInfo()
    }

    @Test
    fun smsCodeLogsInStoresTheUserAndTellsItsObservers() {
        var told: User? = null
        // UpFlowObserver's onNext receives the user published on login.
        UserServiceProvider.getUserLiveData().observeForever(object : UpPeekLiveData.UpFlowObserver<User>() {
            override fun onNext(t: User?) { told = t }
        })
        model.loginByPhone(phone, sendCode(), 1, "")
        waitFor { UserServiceProvider.isLogin() }
        assertEquals("u1001", UserServiceProvider.getUserInfo()?.uid)
        assertEquals("u1001", told?.uid)
    }

    @Test
    fun wrongCodeShowsTheServerMessage() {
        val code = sendCode()
        // Picks a code that cannot equal the issued one, so the login must fail.
        model.loginByPhone(phone, if (code == "000000") "111111" else "000000", 1, "")
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        // A rejected code leaves the user logged out.
        assertFalse(UserServiceProvider.isLogin())
    }

    @Test
    fun passwordLogsInAndTheLoginIsTracked() {
        // EventTrack must be initialised for the login event to be sent.
        EventTrack.getInstance().init(RuntimeEnvironment.getApplication(), false, "IMEI-1")
        fun logins() = SensorsDataAPI.sharedInstance().trackedEvents.count { it.name == "App_Login" }
        // Events from earlier tests stay in the SDK's list, so only a rise in the count is
        // checked.
        val before = logins()
        model.loginByPwd(phone, "welvinex1")
        waitFor { UserServiceProvider.isLogin() }
        // the login event goes out on the tracker's worker, under the user's id
        waitFor { logins() > before }
        val login = SensorsDataAPI.sharedInstance().trackedEvents.last { it.name == "App_Login" }
        assertEquals("u1001", login.properties.getString("uid"))
        // The event is tracked under the user's id as well as carrying it as a property.
        assertEquals("u1001", login.distinctId)
    }
}
