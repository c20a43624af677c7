/*
 * Suspends the coroutine 1500 ms, then calls sendHomeChangeSubscriptionTabBroadcast with the same
 * subId and from; if the coroutine is cancelled during the wait, nothing is sent.
 */
package com.vallatix.main.ui.home

import kotlinx.coroutines.delay

suspend fun SubscribeFragment.sendHomeChangeSubscriptionTabBroadcastDelayed(
    subId: String,
    from: String
) {
    delay(1500)
    sendHomeChangeSubscriptionTabBroadcast(subId, from)
}
