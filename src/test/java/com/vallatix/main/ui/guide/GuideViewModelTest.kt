/*
 * Exercises GuideViewModel: selected tags are collected from anywhere in a nested category tree,
 * and a batch subscription is checked against the server through HomeRepository, then deleted so
 * the channel is left unsubscribed.
 */
package com.vallatix.main.ui.guide

import com.vallatix.common.model.InfoSource
import com.vallatix.common.model.NoviceGuideCategory
import com.vallatix.main.repository.HomeRepository
import com.vallatix.main.ui.guide.viewmodel.GuideViewModel
import com.vallatix.main.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GuideViewModelTest {

    @Test
    fun selectionCountsTheTagsPickedAnywhereInTheTree() {
        val tags = List(3) { NoviceGuideCategory(3, "t$it") }
        // The tags sit two levels down: the root category holds the second one, which holds the
        // three tags.
        val second = NoviceGuideCategory(2, "s", tags.toMutableList())
        val model = GuideViewModel()
        model.categoriesList.value = mutableListOf(NoviceGuideCategory(1, "f", mutableListOf(second)))
        tags[0].isSelected = true
        tags[2].isSelected = true
        // t0 was never toggled yet is listed, in tree order, so the selection is rebuilt from the
        // whole tree and not only from the toggled tag.
        model.toggleTagSelection(tags[2], 1)
        assertEquals(listOf("t0", "t2"), model.categoriesSelectList.value!!.map { it.name })
    }

    @Test
    fun pickedSourcesAreSubscribedInOneBatch() {
        val model = GuideViewModel()
        model.batchUpsertSubscription(listOf(InfoSource("c2", "", "", "", 0, true, null)))
        // The result arrives on a LiveData, so the test waits until it has any value before
        // reading it.
        waitFor { model.subscribResultLiveData.isInitialized }
        assertTrue(model.subscribResultLiveData.value!!)
        val ids = runBlocking { HomeRepository().getUserSubscribeList(emptyMap()).user_subscribes.map { it.subscription_channel!!.channel_id } }
        assertTrue("c2" in ids)
        // The test's subscription is removed from the server afterwards.
        runBlocking { HomeRepository().delSubscription(mapOf("channel_id" to "c2")) }
    }
}
