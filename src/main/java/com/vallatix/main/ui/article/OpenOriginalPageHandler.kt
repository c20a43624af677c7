/*
 * Opens the route "/vallatix/jsbridge/activity" through ARouter and passes the six given strings
 * as extras under their own parameter names. Unlike the other handlers, it takes values already
 * extracted instead of JSON. It also has no try/catch, so an exception thrown during navigation
 * reaches the caller of runOpenOriginalPage.
 */
package com.vallatix.main.ui.article

import com.alibaba.android.arouter.launcher.ARouter

/**
 * All six values are non-null Strings, so callers must supply "" for any absent value.
 */
private class OpenOriginalPageHandler(
    private val originalUrl: String,
    private val sourceUrl: String,
    private val title: String,
    private val trackId: String,
    private val infoId: String,
    private val source: String
) {
    fun execute() {
        ARouter.getInstance().build("/vallatix/jsbridge/activity")
            .apply {
                withString("originalUrl", originalUrl)
                withString("sourceUrl", sourceUrl)
                withString("title", title)
                withString("trackId", trackId)
                withString("infoId", infoId)
                withString("source", source)
            }.navigation()
    }
}

/** ArticleDetailActivity's `android.openOriginalPage` runs here. */
internal fun runOpenOriginalPage(originalUrl: String, sourceUrl: String, title: String, trackId: String, infoId: String, source: String) =
    OpenOriginalPageHandler(originalUrl, sourceUrl, title, trackId, infoId, source).execute()
