/*
 * Asks HomeCacheManager for the daily list covering the last fourteen days, in epoch seconds.
 */
package com.vallatix.main.manager

suspend fun preloadDailyList() {
    val timeE = System.currentTimeMillis() / 1000
    val timeS = (System.currentTimeMillis() - 1209600000) / 1000 //14*24*60*60*1000
    HomeCacheManager.getDailyList("", timeS, timeE)
}
