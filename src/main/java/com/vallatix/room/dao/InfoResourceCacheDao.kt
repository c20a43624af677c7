/*
 * Declares the Room queries over the VallaTix_InfoResource table, which holds Subscription rows,
 * and is reached through VallaTixDataBase.infoResourceListDao(). Only the inserts and deleteAll
 * suspend.
 */
package com.vallatix.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.vallatix.room.entity.Subscription

@Dao
interface InfoResourceCacheDao {
    @Insert
    suspend fun insert(info: Subscription)

    @Insert
    suspend fun insertAll(infoList: List<Subscription>)

    @Update
    fun update(info:Subscription):Int

    @Delete
    fun delete(info: Subscription):Int

    @Query("DELETE FROM VallaTix_InfoResource")
    suspend fun deleteAll()

    @Query("DELETE FROM VallaTix_InfoResource WHERE id = :id")
    fun deleteById(id: Long)

    /**
     * This query has no ORDER BY, unlike queryAll, which sorts by id ascending. The LiveData
     * re-emits whenever the table changes.
     */
    @Query("SELECT * FROM VallaTix_InfoResource")
    fun queryAllLiveData():LiveData<List<Subscription>>

    @Query("SELECT * FROM VallaTix_InfoResource ORDER BY id ASC")
    fun queryAll():List<Subscription>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM VallaTix_InfoResource WHERE id=:id")
    fun query(id: Long):Subscription?
}
