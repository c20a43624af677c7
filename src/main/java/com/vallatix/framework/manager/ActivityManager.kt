package com.vallatix.framework.manager

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle

/**
 * The stack of live activities, oldest first, kept from the application's lifecycle callbacks
 * once register() has run (AppManager.init does it).
 */
object ActivityManager {
    private val activities = mutableListOf<Activity>()
    /** The application the callbacks are registered with (a new one, as under tests, registers again). */
    private var registered: Application? = null

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            synchronized(activities) { activities.remove(activity); activities.add(activity) }
        }

        override fun onActivityDestroyed(activity: Activity) {
            synchronized(activities) { activities.remove(activity) }
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    fun register(application: Application) {
        if (registered === application) return
        registered = application
        // a new application is a new process: the old one's activities are gone
        synchronized(activities) { activities.clear() }
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    /** The most recently created live activity. */
    fun top(): Activity? = synchronized(activities) { activities.lastOrNull() }

    fun getAllActivity(): List<Activity> = synchronized(activities) { activities.toList() }

    /** Finishes every tracked activity, then runs [onFinished]. */
    fun finishAllActivity(onFinished: () -> Unit) {
        getAllActivity().reversed().forEach { if (!it.isFinishing) it.finish() }
        onFinished()
    }

    fun isActivityExistsInStack(clazz: Class<out Activity>): Boolean =
        getAllActivity().any { it.javaClass == clazz && !it.isFinishing }

    /** True when [context] leads to an activity that is finishing or destroyed. */
    fun isActivityDestroy(context: Context?): Boolean {
        var ctx = context
        while (ctx is ContextWrapper && ctx !is Activity) ctx = ctx.baseContext
        val activity = ctx as? Activity ?: return false
        return activity.isFinishing || activity.isDestroyed
    }
}
