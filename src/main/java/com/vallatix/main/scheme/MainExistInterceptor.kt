/*
 * ARouter interceptor that makes sure the main activity is in the stack before any route proceeds.
 * If it is missing, the route is saved, the chain is interrupted, and the main activity is started
 * from the top activity with the stored navigation index. A local broadcast saying the home page
 * is shown then replays the saved path and extras as a new navigation and unregisters the
 * receiver. Priority 2 runs it after priority 1 interceptors such as the login check.
 */
package com.vallatix.main.scheme

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.provider.MainServiceProvider
import com.vallatix.framework.manager.ActivityManager
import com.vallatix.framework.utils.SPStorageUtil
import com.vallatix.main.MainActivity

@Interceptor(priority = 2)
class MainExistInterceptor : IInterceptor {
    var mContext: Context? = null
    var mPostcard: Postcard? = null

    private val mainPageStartReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(p0: Context?, p1: Intent?) {
                if (p1?.action == "action_home_page_show_success") {
                    try {
                        // If navigation throws, the receiver stays registered and mPostcard is
                        // kept, so a later home-page broadcast tries the route again.
                        ARouter.getInstance().build(mPostcard?.path).with(mPostcard?.extras)
                            .navigation()
                        unRegisterTestReceiver()
                        mPostcard = null
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        }
    }

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        // This has to be set before registerTestReceiver, which registers through this context.
        mContext = postcard.context

        // When MainActivity is already in the stack, the route proceeds. Otherwise this navigation
        // stops, and the route is navigated afresh once the home page reports that it is shown.
        if (ActivityManager.isActivityExistsInStack(MainActivity::class.java)) {
            callback.onContinue(postcard)
        } else {
            // 注册接收广播
            registerTestReceiver()
            mPostcard = postcard
            // Interrupting with null passes no exception to the chain; the saved postcard is
            // replayed later instead.
            callback.onInterrupt(null)
            val currentActivity = ActivityManager.top()
            currentActivity?.apply {
                // The index falls back to -1 when none was saved, and the value is handed to
                // toMain.
                val navigationIndex =  SPStorageUtil.getInstance().getIntValueBySP("navigationIndex",-1)
                MainServiceProvider.mainService.toMain(this, navigationIndex)
            }
        }

    }

    override fun init(context: Context?) {

    }

    /**
     * 注册广播接收者
     */
    private fun registerTestReceiver() {
        mContext?.apply {
            val intentFilter = IntentFilter()
            intentFilter.addAction("action_home_page_show_success")
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(mainPageStartReceiver, intentFilter)
        }
    }

    /**
     * 解除广播
     */
    fun unRegisterTestReceiver() {
        mContext?.apply {
            LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(mainPageStartReceiver)
        }
    }
}
