package com.vallatix.main

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.LiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.utils.SPStorageUtil
import com.vallatix.storage.Storage
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import org.robolectric.android.controller.ActivityController
import androidx.appcompat.app.AppCompatActivity
import com.vallatix.framework.utils.AESUtil
import com.vallatix.login.login.LoginRepository
import kotlinx.coroutines.runBlocking

/** Logs in as the backend replacement's user and stores the user, as the login page does. */
fun logIn() = UserServiceProvider.saveUserInfo(runBlocking {
    LoginRepository().loginByPwd(mapOf("account" to "x", "pwd" to AESUtil.encryptCBC("welvinex1")!!))
})

/** A started activity with the app's light theme and no action bar, to host a page or a dialog alone. */
fun themedActivity(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java)
    .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar) }.setup().get()

/** Shows [page] alone in a [themedActivity]. */
fun hostFragment(page: Fragment) {
    themedActivity().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
}

/** Stands for a tab fragment whose own content is tested with it. */
class ThinTab : Fragment() {
    override fun onCreateView(i: LayoutInflater, c: ViewGroup?, s: android.os.Bundle?): View = FrameLayout(i.context)
}

private val tabNames = listOf("ui.home.TodayTabFragment", "ui.home.SubscribeFragment", "ui.find.FindTabFragment", "ui.mine.MineFragment")
    .map { "com.vallatix.main.$it" }

private var opened: ActivityController<MainActivity>? = null

/** Destroys the main screen last opened, so that it tells no later test of its logins (its observers go). */
fun closeMainScreen() {
    opened?.pause()?.stop()?.destroy()
    opened = null
}

/**
 * Logged out as a new process is: what earlier tests' screens were told is delivered now, and the user live data,
 * which lives as long as the JVM, holds no value again, so a new main screen hears of no login or logout.
 */
fun loggedOutAsOnAFreshStart() {
    val app = RuntimeEnvironment.getApplication()
    UserServiceProvider.clearUserInfo()
    LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("tests.flush"))
    shadowOf(Looper.getMainLooper()).idle()
    val data = UserServiceProvider.getUserLiveData()
    fun field(name: String) = LiveData::class.java.getDeclaredField(name).apply { isAccessible = true }
    val notSet = field("NOT_SET").get(null)
    field("mData").set(data, notSet)
    field("mPendingData").set(data, notSet)
    field("mVersion").setInt(data, -1)
}

/**
 * Opens the main screen, logged out, as the app has it open under every other screen (MainExistInterceptor
 * holds routes until it is): the tabs are thin except those named in [real]; what it starts on opening is drained
 * unless [drain] is false.
 */
fun openMainScreen(vararg real: String, drain: Boolean = true): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    VallaTixAppHelper.init(app, false)
    Storage.instance.initialize(app)
    SPStorageUtil.instance.initialize(app)
    ARouter.init(app)
    loggedOutAsOnAFreshStart()
    val controller = Robolectric.buildActivity(MainActivity::class.java).also { opened = it }
    controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
        override fun instantiate(cl: ClassLoader, name: String): Fragment =
            if (name in tabNames && real.none { name.endsWith(it) }) ThinTab() else super.instantiate(cl, name)
    }
    return controller.setup().get().also {
        shadowOf(Looper.getMainLooper()).idle()
        while (drain && shadowOf(app).nextStartedActivity != null) Unit
    }
}
