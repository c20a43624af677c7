package com.vallatix.main.ui.mine

import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.utils.AESUtil
import com.vallatix.login.login.LoginRepository
import com.vallatix.main.repository.HomeRepository
import com.vallatix.main.waitFor
import com.vallatix.storage.Storage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The mine tab shows the logged-in user's counts as the server reports them. */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    @Test
    fun mineTabShowsTheCounts() {
        val app = RuntimeEnvironment.getApplication()
        ARouter.init(app)
        Storage.instance.initialize(app)
        UserServiceProvider.saveUserInfo(runBlocking {
            LoginRepository().loginByPwd(mapOf("account" to "x", "pwd" to AESUtil.encryptCBC("welvinex1")!!))
        })
        val read = runBlocking { HomeRepository().getUserStatistics(emptyMap()) }.read_history_count
        val subs = runBlocking { HomeRepository().getUserSubscirbeInfo(emptyMap()) }.sub_count
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val host = controller.setup().get()
        val mine = MineFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        val counts = { mine.mBinding?.subscribeChannelNum?.text?.toString() to mine.mBinding?.readHistoryNum?.text?.toString() }
        waitFor { counts() == "$subs" to "$read" }   // two requests, either may answer first
        assertEquals("$subs", mine.mBinding?.subscribeChannelNum?.text?.toString())
        assertEquals("$read", mine.mBinding?.readHistoryNum?.text?.toString())
    }
}
