/*
 * After 500 ms, enables the parent SubscribeFragment's read-state view when the fragment is
 * visible, and attaches the scale-alpha page effect for card type 3.
 */
package com.vallatix.main.ui.home

import kotlinx.coroutines.delay

suspend fun SubscribeFeedFragment.showTabEffectAfterDelay() {
    delay(500L)
    if (isVisibleToUser && parentFragment is SubscribeFragment) {
        (parentFragment as SubscribeFragment).enableReadStateView(true)
    }
    if (mAdapter.cardType == 3) {
        scaleAlphaPageEffectHelper.attachToRecyclerView(mBinding?.tabRecyclerView)
    }
}
