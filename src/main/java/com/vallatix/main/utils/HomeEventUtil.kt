/*
 * Times how long a user stays on article list or explore cards and sends the result with analytics
 * timer events. A start method fills the shared homeEventData with uid, card type and start time,
 * then starts a named timer. The matching end method stamps end time and duration, turns the
 * record into JSON through Gson for the timer end, and clears it. Both screens share that one
 * field, so a new start replaces any unfinished record. The companion holds one lazily created
 * instance.
 */
package com.vallatix.main.utils

import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.eventtrack.EventTrack
import com.google.gson.Gson
import org.json.JSONObject

class HomeEventUtil private constructor() {
    // 定义变量 homeEventData
    var homeEventData: HomeEventData? = null

    // 设置 HomeEventData 数据
    fun setHomeEventData(uid: String, sub_id: String, start_time: Long, duration: Long, end_time: Long) {
        // No card type is taken here, so the record keeps the default card type 2.
        homeEventData = HomeEventData(uid, sub_id, start_time, duration, end_time)
    }

    // 开始统计卡片时间
    fun startHomeEvent(sub_id: String, cardType: Int = 0) {
        try {
            homeEventData = HomeEventData(
                // 获取用户信息
                uid = UserServiceProvider.getUserInfo()?.uid ?: "",
                sub_id = sub_id,
                start_time = System.currentTimeMillis(),
                card_type = cardType
            )
            // 开始埋点计时
            EventTrack.getInstance().trackTimerStart("App_ArticleList_Duration")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // 结束统计卡片时间
    fun endHomeEvent() {
        if (homeEventData != null) {
            try {
                homeEventData!!.end_time = (System.currentTimeMillis())
                // Example: start 1000 and end 4500 give a duration of 3500 ms.
                homeEventData!!.duration = homeEventData!!.end_time - homeEventData!!.start_time
                // 结束埋点计时
                EventTrack.getInstance().trackTimerEnd("App_ArticleList_Duration", JSONObject(Gson().toJson(homeEventData)))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Cleared outside the try, so a failed send still drops the record and a second end
            // call does nothing.
            homeEventData = null
        }
    }

    // 更改底部点击被选中上报事件
    fun reportChangeTab(name: String) {
        try {
            EventTrack.getInstance().track("App_TabBar_Click", mapOf("name" to name))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 开始统计发现频道页卡片时间
    fun startFindPageEvent(cardType: Int) {
        try {
            homeEventData = HomeEventData(
                // 获取用户信息
                uid = UserServiceProvider.getUserInfo()?.uid ?: "",
                sub_id = "",
                start_time = System.currentTimeMillis(),
                card_type = cardType
            )
            // 开始埋点计时
            EventTrack.getInstance().trackTimerStart("App_Explore_Duration")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 结束统计发现频道页卡片时间
    @Synchronized
    fun endFindPageEvent() {
        if (homeEventData != null) {
            try {
                homeEventData!!.end_time = (System.currentTimeMillis())
                homeEventData!!.duration = homeEventData!!.end_time - homeEventData!!.start_time
                // 结束埋点计时
                EventTrack.getInstance().trackTimerEnd("App_Explore_Duration", JSONObject(Gson().toJson(homeEventData)))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            homeEventData = null
        }
    }

    companion object {
        /**
         * SYNCHRONIZED mode builds the instance once, even when several threads reach it first at
         * the same time.
         */
        val instance: HomeEventUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HomeEventUtil()
        }

        /** The same instance, for callers that ask for it by call. */
        @JvmName("instanceOf")
        fun getInstance(): HomeEventUtil = instance
    }
}
