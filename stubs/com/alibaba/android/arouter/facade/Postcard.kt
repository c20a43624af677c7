// Stand-in for ARouter's com.alibaba.android.arouter.facade.Postcard (arouter-api): a route being
// built, with its extras, flags and transition, sent by navigation().
package com.alibaba.android.arouter.facade

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter

class Postcard(path: String?, group: String?) : RouteMeta(path = path, group = group) {

    var extras: Bundle = Bundle()
        private set
    var flags = 0
        private set
    var enterAnim = -1
        private set
    var exitAnim = -1
        private set
    /** Set for providers, and by greenChannel(): the route skips the interceptors. */
    var isGreenChannel = false
        private set
    /** The provider instance, once a provider route is completed. */
    var provider: IProvider? = null
    /** The context the route starts from: the caller's, or the application's when none is given. */
    var context: Context? = null

    fun withString(key: String?, value: String?): Postcard = apply { extras.putString(key, value) }

    fun withBoolean(key: String?, value: Boolean): Postcard = apply { extras.putBoolean(key, value) }

    fun withInt(key: String?, value: Int): Postcard = apply { extras.putInt(key, value) }

    fun withParcelable(key: String?, value: Parcelable?): Postcard = apply { extras.putParcelable(key, value) }

    /** Replaces the extras with the given bundle; null keeps them. */
    fun with(bundle: Bundle?): Postcard = apply { if (bundle != null) extras = bundle }

    fun withFlags(flag: Int): Postcard = apply { flags = flag }

    fun withTransition(enterAnim: Int, exitAnim: Int): Postcard = apply {
        this.enterAnim = enterAnim
        this.exitAnim = exitAnim
    }

    fun greenChannel(): Postcard = apply { isGreenChannel = true }

    /** Starts the activity behind the path (returns null), or returns the provider behind it. */
    fun navigation(): Any? = ARouter.getInstance().navigation(null, this, -1)

    /** Starts the activity behind the path for a result with the given request code. */
    fun navigation(context: Activity, requestCode: Int) {
        ARouter.getInstance().navigation(context, this, requestCode)
    }
}
