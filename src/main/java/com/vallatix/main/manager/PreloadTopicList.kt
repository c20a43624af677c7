/*
 * Calls HomeCacheManager.getTopicList with a blank cursor and true, returning nothing.
 */
package com.vallatix.main.manager

suspend fun preloadTopicList() {
    HomeCacheManager.getTopicList("", true)
}
