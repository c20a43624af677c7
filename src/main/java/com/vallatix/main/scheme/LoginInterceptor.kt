/*
 * ARouter interceptor that holds back navigation to locate-subscription routes until the user is
 * logged in, and lets every other route through. For a blocked route it saves the postcard and its
 * context, opens the login page, then takes one of two paths. If the context is lifecycle-aware,
 * it keeps the chain waiting and continues it once a user appears in the user LiveData. Otherwise
 * it interrupts the chain and waits for a local broadcast, which starts a fresh navigation to the
 * saved path. Both paths share mPostcard and clear it after the route resumes.
 */
package com.vallatix.main.scheme

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.model.User
import com.vallatix.common.provider.LoginServiceProvider
import com.vallatix.common.provider.UserServiceProvider

@Interceptor(priority = 1)
class LoginInterceptor : IInterceptor {
    /**
     * These fields hold only the latest blocked route and its context, so a second blocked route
     * before login replaces the first.
     */
    var mContext: Context? = null
    var mPostcard: Postcard? = null

    //上下文注册广播来判断登录状态，执行相应的路由
    private val loginReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(p0: Context?, p1: Intent?) {
                if (p1?.action == "action_login_continue_route") {
                    // This builds a new navigation from the saved path and extras, so the route
                    // passes through the interceptor chain again instead of resuming the
                    // interrupted one.
                    ARouter.getInstance().build(mPostcard?.path).with(mPostcard?.extras).navigation()
                    //解除注册
                    unRegisterTestReceiver()
                    mPostcard =null
                }
            }

        }
    }

    override fun init(context: Context?) {

    }

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        val routePath = postcard.path.toString()
        mContext = postcard.context
        // The match is a substring test that ignores case, so "/home/LocateSubscription/x" is
        // checked as well.
        if (routePath.contains("/Home/locateSubscription", ignoreCase = true)) {
            //判断当前登录状态
            if (UserServiceProvider.isLogin()) {
                //登录状态放行
                callback.onContinue(postcard)
            }else{
                mPostcard = postcard
                // If the postcard has no context, no login page opens and the broadcast receiver
                // below cannot be registered either.
                mContext?.let { LoginServiceProvider.loginService.jump2LoginPage(it) }
                // 登录成功后继续执行被拦截的路由
                if (mContext is LifecycleOwner) {
                    val lifecycleOwner = mContext as LifecycleOwner
                    // Any non-null user counts as logged in. The observer removes itself after the
                    // first login, and LiveData also drops it when the owner is destroyed.
                    lateinit var observer: Observer<User>
                    observer = Observer<User>{userInfo ->
                        if (userInfo!=null){
                            UserServiceProvider.userLiveData.removeObserver(observer)
                            callback.onContinue(postcard)
                            mPostcard=null
                        }
                    }
                    UserServiceProvider.userLiveData.observe(lifecycleOwner, observer)
                } else {
                    // The receiver is registered before the interrupt so that the later
                    // continue-route broadcast can replay the saved postcard.
                    registerTestReceiver()
                    callback.onInterrupt(RuntimeException("Login required for $routePath"))
                }
            }
        } else {
            callback.onContinue(postcard)
        }
    }

    /**
     * 注册广播接收者
     */
    private fun registerTestReceiver() {
        mContext?.apply {
            val intentFilter = IntentFilter()
            intentFilter.addAction("action_login_continue_route")
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(loginReceiver, intentFilter)
        }
    }

    /**
     * 解除广播
     */
    fun unRegisterTestReceiver() {
        mContext?.apply {
            LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(loginReceiver)
        }
    }
}
