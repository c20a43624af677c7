/*
 * Calls HomeCacheManager.getSubscriptionList with 2 and returns nothing.
 */
package com.vallatix.main.manager

suspend fun preloadSubscriptionList() {
    HomeCacheManager.getSubscriptionList(2)
}
