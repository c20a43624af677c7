/*
 * Runs ARouter against the test route tables and checks four things. It checks activity navigation
 * with extras and flags, and that providers are created once and cached. It checks that the
 * service providers receive the routed login and user services. It checks that the login
 * interceptor sends a logged-out user to the login page. ARouter.init(app) runs before each test,
 * and RoutedActivity and CountingProvider are the classes those tables name.
 */
package com.vallatix.common.provider

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.model.User
import com.vallatix.login.login.LoginActivity
import com.vallatix.login.service.LoginService
import com.vallatix.main.closeMainScreen
import com.vallatix.main.openMainScreen
import com.vallatix.storage.Storage
import com.vallatix.user.service.UserService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class RoutedActivity : Activity()

/**
 * init counts into the companion field, so the count is shared by every instance and is never
 * reset in this file.
 */
class CountingProvider : IProvider {
    override fun init(context: Context?) {
        inits++
    }

    companion object {
        var inits = 0
    }
}

@RunWith(RobolectricTestRunner::class)
class RoutingTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun init() {
        ARouter.init(app)
    }

    @Test
    fun routeWithExtrasStartsItsActivity() {
        // greenChannel skips interceptors, so this navigation needs neither an open main screen
        // nor a logged-in user.
        ARouter.getInstance().build("/routingtest/page").withString("url", "https://x/y").withBoolean("hide_title", true)
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).greenChannel().navigation()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(RoutedActivity::class.java.name, intent.component?.className)
        assertEquals("https://x/y", intent.getStringExtra("url"))
        assertTrue(intent.getBooleanExtra("hide_title", false))
        // Navigating from the application context adds FLAG_ACTIVITY_NEW_TASK to the flags given,
        // so both bits are expected.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags)
    }

    @Test
    fun providerPathGivesOneInstanceInitialisedOnce() {
        // The first lookup creates the provider and calls init; later lookups by path or by class
        // return the cached instance, which keeps the count at 1.
        val provider = ARouter.getInstance().build("/routingtest/provider").navigation()
        assertSame(provider, ARouter.getInstance().navigation(CountingProvider::class.java))
        assertSame(provider, ARouter.getInstance().build("/routingtest/provider").navigation())
        assertEquals(1, CountingProvider.inits)
    }

    @Test
    fun injectFillsTheProvidersWithTheRoutedServices() {
        // Storage is initialised before any user info is saved or read.
        Storage.getInstance().initialize(app)
        assertTrue(LoginServiceProvider.loginService is LoginService)
        UserServiceProvider.saveUserInfo(User(uid = "u1", auth_token = "t"), false)
        assertTrue(UserServiceProvider.userService is UserService)
        // After saveUserInfo the user counts as logged in and the uid reads back as "u1".
        assertTrue(UserServiceProvider.isLogin)
        assertEquals("u1", UserServiceProvider.userInfo?.uid)
        UserServiceProvider.clearUserInfo()
        assertFalse(UserServiceProvider.isLogin())
    }

    @Test
    fun loginInterceptorSendsALoggedOutUserToLogin() {
        openMainScreen()   // activity routes wait for the main screen (MainExistInterceptor)
        ARouter.getInstance().build("/Home/locateSubscription").withString("subId", "7").navigation()
        // the login page instead of the route: LoginService opens the SMS page when one-tap is unavailable
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // Only the login page was started; the intercepted route itself never is.
        assertNull(shadowOf(app).nextStartedActivity)
        // The logged-out user still reaches this page, so only the Home route is held back here.
        ARouter.getInstance().build("/routingtest/page").navigation()
        assertEquals(RoutedActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // The main screen is closed again so it does not leak into later tests.
        closeMainScreen()
    }
}
