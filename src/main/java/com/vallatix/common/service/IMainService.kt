/*
 * Declares the navigation MainServiceProvider forwards to; that provider passes every argument, so
 * these defaults do not apply there.
 */
package com.vallatix.common.service

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface IMainService : IProvider {

    fun toMain(context: Context, index: Int)

    fun toArticleDetail(context : Activity, url: String, title : String, hideTitle: Boolean = true, entryInfos: String? = null)
}
