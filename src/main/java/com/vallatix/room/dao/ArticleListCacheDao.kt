/*
 * Declares the Room queries over the VallaTix_ArticleInfo table, and Room generates the
 * implementation that VallaTixDataBase.articlListDao() returns. The inserts and deleteAll suspend,
 * while the other calls run on the caller's thread.
 */
package com.vallatix.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.vallatix.room.entity.ArticleInfo

@Dao
interface ArticleListCacheDao {
    /**
     * This uses Room's default ABORT conflict strategy, so inserting a non-zero id that already
     * exists throws. An id of 0 lets Room assign the key.
     */
    @Insert
    suspend fun insert(articleInfo: ArticleInfo)

    @Insert
    suspend fun insertAll(articleInfoList: List<ArticleInfo>)

    @Update
    fun update(articleInfo: ArticleInfo):Int

    @Delete
    fun delete(articleInfo: ArticleInfo):Int

    @Query("DELETE FROM VallaTix_ArticleInfo")
    suspend fun deleteAll()

    @Query("DELETE FROM VallaTix_ArticleInfo WHERE id = :id")
    fun deleteById(id: Long)

    @Query("UPDATE VallaTix_ArticleInfo SET title= :title WHERE id = :id")
    fun updateById(id: Long, title: String)

    /**
     * The LiveData re-queries whenever the table changes and emits the newest pub_time first.
     */
    @Query("SELECT * FROM VallaTix_ArticleInfo ORDER BY pub_time DESC")
    fun queryAllLiveData():LiveData<List<ArticleInfo>>

    @Query("SELECT * FROM VallaTix_ArticleInfo ORDER BY pub_time DESC")
    fun queryAll():List<ArticleInfo>

    /**
     * The type argument is matched against the subscription_id column.
     */
    @Query("SELECT * FROM VallaTix_ArticleInfo where subscription_id = :type ORDER BY pub_time DESC")
    fun queryAll(type: String):List<ArticleInfo>

    @Query("SELECT * FROM VallaTix_ArticleInfo WHERE id=:id")
    fun query(id: Long):ArticleInfo?
}
