package com.vallatix.main.manager

import java.util.concurrent.CopyOnWriteArrayList

/**
 * 订阅红点管理：screens that show a subscription's unread dot register here, and whoever reads a
 * subscription asks every registered screen to clear that subscription's dot.
 */
class BlueDotManager private constructor() {

    interface OnSubScribeDotChangeListener {
        /** 清除某个订阅的红点 */
        fun clearSubscriptionDotById(subscriptionId: String)

        /** 清除全部订阅的红点 */
        fun clearAllSubscriptionDot()
    }

    private val clearSubcDotListeners = CopyOnWriteArrayList<OnSubScribeDotChangeListener>()

    fun addClearSubcDotListener(listener: OnSubScribeDotChangeListener) {
        clearSubcDotListeners.addIfAbsent(listener)
    }

    fun deleteClearSubcDotListener(listener: OnSubScribeDotChangeListener) {
        clearSubcDotListeners.remove(listener)
    }

    fun deleteAllClearSubcDotListener() {
        clearSubcDotListeners.clear()
    }

    fun notifyClearSubcDotListenerById(subscriptionId: String) {
        for (listener in clearSubcDotListeners) {
            listener.clearSubscriptionDotById(subscriptionId)
        }
    }

    private val clearArticleDotListeners = CopyOnWriteArrayList<(String) -> Unit>()

    fun addClearArticleDotListener(listener: (String) -> Unit) {
        clearArticleDotListeners.addIfAbsent(listener)
    }

    fun deleteClearArticleDotListener(listener: (String) -> Unit) {
        clearArticleDotListeners.remove(listener)
    }

    /** 清除某个订阅下文章的红点: each article list registered here clears the dots of that subscription's articles. */
    fun clearArticleDotBySubsId(subscriptionId: String) {
        for (listener in clearArticleDotListeners) {
            listener(subscriptionId)
        }
    }

    companion object {
        @get:JvmName("instance")
        val instance: BlueDotManager by lazy { BlueDotManager() }

        @JvmStatic
        fun getInstance(): BlueDotManager = instance
    }
}
