/*
 * Lets callers open the main screen and article details through an IMainService that ARouter
 * injects when the object is first accessed.
 */
package com.vallatix.common.provider

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.service.IMainService

object MainServiceProvider {

    /**
     * 主页服务
     */
    @get:JvmName("mainService")
    lateinit var mainService: IMainService

    /**
     * The renamed mainService getter keeps the property from clashing with this function's JVM
     * signature.
     */
    fun getMainService(): IMainService = mainService

    init {
        ARouter.getInstance().inject(this)
    }

    fun toMain(context: Context, index: Int = 0) {
        mainService.toMain(context, index)
    }

    fun toArticleDetail(context: Context, url: String, title: String?, entryInfos: String? = null) {
        // Context must be an Activity or the cast throws ClassCastException;
        // toArticleDetail(activity, url, null) sends title "" with hideTitle true and entryInfos
        // null.
        this.toArticleDetail(context as Activity, url, title ?: "", true, entryInfos)
    }

    fun toArticleDetail(context: Activity, url: String, title: String, hideTitle: Boolean, entryInfos: String?) {
        mainService.toArticleDetail(context, url, title, hideTitle, entryInfos)
    }
}
