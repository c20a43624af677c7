/*
 * Opens the route for the JS-bridge activity, passing each of the six arguments as a string extra
 * under its own parameter name.
 */
package com.vallatix.main.player

import com.alibaba.android.arouter.launcher.ARouter

fun openOriginalPage(
    originalUrl: String,
    sourceUrl: String,
    title: String,
    trackId: String,
    infoId: String,
    source: String
) {
    // No parsing happens here, so unlike the other handlers there is no try/catch; the caller
    // supplies strings that are already extracted.
    ARouter.getInstance()
        .build("/vallatix/jsbridge/activity")
        .withString("originalUrl", originalUrl)
        .withString("sourceUrl", sourceUrl)
        .withString("title", title)
        .withString("trackId", trackId)
        .withString("infoId", infoId)
        .withString("source", source)
        .navigation()
}

/** AudioPlayerActivity's `android.openOriginalPage` runs here. */
internal fun handleOpenOriginalPage(originalUrl: String, sourceUrl: String, title: String, trackId: String, infoId: String, source: String) =
    openOriginalPage(originalUrl, sourceUrl, title, trackId, infoId, source)
