/*
 * ARouter-registered IMainService implementation that forwards navigation requests to the start
 * helpers of MainActivity and WebPageActivity. Its init hook does nothing.
 */
package com.vallatix.main.service

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Context

import com.vallatix.common.service.IMainService
import com.vallatix.main.MainActivity
import com.vallatix.main.ui.article.WebPageActivity

@Route(path = "/main/service/home")
class MainService:IMainService {
    override fun toMain(context: Context, index: Int) {
        MainActivity.start(context, index)
    }

    override fun toArticleDetail(context: Activity, url: String, title: String, hideTitle: Boolean, entryInfos: String?) {
        WebPageActivity.start(context, url, title, hideTitle, entryInfos)
    }

    override fun init(context: Context?) {
    }
}
