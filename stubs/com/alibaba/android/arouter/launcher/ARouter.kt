// Stand-in for ARouter's com.alibaba.android.arouter.launcher.ARouter (arouter-api), which cannot
// find its route tables under Robolectric. init loads the project's tables; build(path) makes a
// postcard whose navigation() runs the interceptors and starts the activity behind the path, or
// returns the provider behind it; navigation(Class) finds a provider by type; inject(target) runs
// the target's X$$ARouter$$Autowired injector.
package com.alibaba.android.arouter.launcher

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.template.ISyringe
import java.util.concurrent.atomic.AtomicBoolean

class ARouter private constructor() {

    private val injectors = HashMap<String, ISyringe>()
    private val injectorBlackList = HashSet<String>()
    private val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        @Volatile
        private var hasInit = false
        private val router by lazy { ARouter() }

        @JvmStatic
        @Synchronized
        fun init(application: Application) {
            if (!hasInit) {
                LogisticsCenter.init(application)
                hasInit = true
            } else {
                // The tables load once; a later init (a new Application under Robolectric) only
                // becomes the context that routes start from.
                LogisticsCenter.context = application
            }
        }

        @JvmStatic
        fun getInstance(): ARouter {
            if (!hasInit) throw IllegalStateException("ARouter::Init::Invoke init(context) first!")
            return router
        }
    }

    fun build(path: String?): Postcard {
        if (path.isNullOrEmpty()) throw IllegalArgumentException("ARouter::Parameter is invalid!")
        return Postcard(path, extractGroup(path))
    }

    /** The group is the path's first segment: "/main/activity/home" is in group "main". */
    private fun extractGroup(path: String): String {
        if (!path.startsWith("/")) throw IllegalArgumentException("ARouter::Extract the default group failed, the path must be start with '/' and contain more than 2 '/'!")
        val group = path.substring(1, path.indexOf('/', 1).takeIf { it > 0 } ?: path.length)
        if (group.isEmpty()) throw IllegalArgumentException("ARouter::Extract the default group failed! There's nothing between 2 '/'!")
        return group
    }

    /** The provider registered for the given type, or null when none is. */
    @Suppress("UNCHECKED_CAST")
    fun <T> navigation(service: Class<out T>): T? {
        val postcard = LogisticsCenter.buildProvider(service.name) ?: return null
        postcard.context = LogisticsCenter.context
        if (!LogisticsCenter.completion(postcard)) return null
        return postcard.provider as T?
    }

    /** Runs the target's X$$ARouter$$Autowired injector; a class without one is remembered and skipped. */
    fun inject(thiz: Any?) {
        val className = (thiz ?: return).javaClass.name
        try {
            if (!injectorBlackList.contains(className)) {
                val injector = injectors[className]
                    ?: Class.forName(className + "\$\$ARouter\$\$Autowired").getConstructor().newInstance() as ISyringe
                injector.inject(thiz)
                injectors[className] = injector
            }
        } catch (e: Exception) {
            injectorBlackList.add(className)
        }
    }

    internal fun navigation(context: Context?, postcard: Postcard, requestCode: Int): Any? {
        postcard.context = context ?: LogisticsCenter.context
        if (!LogisticsCenter.completion(postcard)) {
            Log.w(LogisticsCenter.TAG, "ARouter::There's no route matched! Path = [${postcard.path}], Group = [${postcard.group}]")
            return null
        }
        if (postcard.isGreenChannel) return arrive(postcard, requestCode)
        intercept(postcard, 0, requestCode)
        return null
    }

    /** Hands the postcard to the interceptors from the given one on, lowest priority number first; each callback acts once. */
    private fun intercept(postcard: Postcard, index: Int, requestCode: Int) {
        val interceptors = LogisticsCenter.interceptors
        if (index >= interceptors.size) {
            arrive(postcard, requestCode)
            return
        }
        val answered = AtomicBoolean(false)
        val held = postcard
        interceptors[index].process(postcard, object : InterceptorCallback {
            override fun onContinue(postcard: Postcard?) {
                if (answered.compareAndSet(false, true)) intercept(postcard ?: held, index + 1, requestCode)
            }

            override fun onInterrupt(exception: Throwable?) {
                if (answered.compareAndSet(false, true)) Log.i(LogisticsCenter.TAG, "ARouter::Navigation was interrupted: ${exception?.message}")
            }
        })
    }

    private fun arrive(postcard: Postcard, requestCode: Int): Any? {
        return when (postcard.type) {
            RouteType.PROVIDER -> postcard.provider
            RouteType.ACTIVITY -> {
                val currentContext = postcard.context!!
                val intent = Intent(currentContext, postcard.destination)
                intent.putExtras(postcard.extras)
                if (postcard.flags != 0) intent.flags = postcard.flags
                if (currentContext !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                runInMainThread { startActivity(requestCode, currentContext, intent, postcard) }
                null
            }
            null -> null
        }
    }

    private fun runInMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    private fun startActivity(requestCode: Int, currentContext: Context, intent: Intent, postcard: Postcard) {
        if (requestCode >= 0 && currentContext is Activity) {
            currentContext.startActivityForResult(intent, requestCode)
        } else {
            currentContext.startActivity(intent)
        }
        if (postcard.enterAnim != -1 && postcard.exitAnim != -1 && currentContext is Activity) {
            currentContext.overridePendingTransition(postcard.enterAnim, postcard.exitAnim)
        }
    }
}
