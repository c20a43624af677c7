/*
 * Checks the Room DAOs for cached articles and info sources against an in-memory VallaTixDataBase.
 * A fresh database is built for each test instance and closed after each test. Rows are inserted
 * with id 0, and later lookups use the ids read back from queries.
 */
package com.vallatix.room

import androidx.room.Room
import com.vallatix.room.database.VallaTixDataBase
import com.vallatix.room.entity.ArticleInfo
import com.vallatix.room.entity.Subscription
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RoomCacheDaoTest {
    /**
     * allowMainThreadQueries lets the DAO calls run on the test thread without Room's main-thread
     * check failing.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), VallaTixDataBase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    /**
     * Builds an article in which only title, publish time and subscription id vary; the title also
     * yields its entry id and link.
     */
    private fun article(title: String, pubTime: Long, subscriptionId: String) = ArticleInfo(
        0, "e-$title", 1, 0, title, "https://h5.example/$title", pubTime, null, null,
        false, null, null, null, 0.0, subscriptionId
    )

    @Test
    fun articlesComeBackByTypeNewestFirst() = runBlocking {
        val dao = db.articlListDao()
        dao.insertAll(listOf(article("a", 100, "s1"), article("b", 300, "s1"), article("c", 200, "s2")))

        // Ordering is by pubTime, descending: s1 holds a(100) and b(300), so b comes first; with
        // no filter, c(200) falls between them.
        assertEquals(listOf("b", "a"), dao.queryAll("s1").map { it.title })
        assertEquals(listOf("b", "c", "a"), dao.queryAll().map { it.title })
        val first = dao.queryAll("s1").first()
        assertEquals(1, dao.delete(first))
        assertNull(dao.query(first.id))
    }

    @Test
    fun infoSourcesAreStoredAndUpdated() = runBlocking {
        val dao = db.infoResourceListDao()
        dao.insertAll(listOf(Subscription(0, "s1", "One", 2.0, true, null), Subscription(0, "s2", "Two", null, null, "u")))

        val all = dao.queryAll()
        assertEquals(listOf("s1", "s2"), all.map { it.subscription_id })
        all[1].name = "Zwei"
        assertEquals(1, dao.update(all[1]))
        assertEquals("Zwei", dao.query(all[1].id)?.name)
        // update_cnt was inserted as null for s2 and must stay null after the name update.
        assertEquals(null, dao.query(all[1].id)?.update_cnt)
        assertEquals(true, dao.query(all[0].id)?.is_attention)
    }
}
