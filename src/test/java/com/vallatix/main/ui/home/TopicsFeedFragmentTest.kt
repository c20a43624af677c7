/*
 * Hosts TopicsFeedFragment for the first user subscription and checks that its topics adapter ends
 * up with the same topic ids, in the same order, that HomeRepository returns for an empty cursor.
 * The backend, storage and network setup run inside the test. The expected ids are fetched before
 * the fragment is hosted, so both reads see the same reset backend.
 */
package com.vallatix.main.ui.home

import com.vallatix.main.hostFragment
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.main.online
import com.vallatix.main.repository.HomeRepository
import com.vallatix.main.ui.adapter.TopicsAdapter
import com.vallatix.main.waitFor
import com.vallatix.storage.Storage
import com.welvinex.backend.LocalBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The topics page of a subscription lists the server's topics. */
@RunWith(RobolectricTestRunner::class)
class TopicsFeedFragmentTest {
    @Test
    fun listsTheTopicsFromTheServer() {
        val app = RuntimeEnvironment.getApplication()
        VallaTixAppHelper.init(app, false)
        Storage.instance.initialize(app)
        online()
        LocalBackend.resetShared()
        val subscription = runBlocking { HomeRepository().getUserSubscribeList(emptyMap()) }.user_subscribes.first()
        val topics = runBlocking { HomeRepository().getTopicFeedList(mutableMapOf<String, Any>("cursor" to "")) }.topics.map { it.topic_id }
        val page = TopicsFeedFragment().apply { setSubscription(subscription, false) }
        hostFragment(page)
        // A lambda, so every poll reads the adapter's current data afresh.
        val shown = { (page.mBinding!!.tabRecyclerView.adapter as TopicsAdapter).data.map { it.topic_id } }
        waitFor { shown() == topics }
        assertEquals(topics, shown())
    }
}
