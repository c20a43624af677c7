/*
 * A Room database holding the article and subscription tables, built lazily as a single instance
 * for the whole process. Callers reach each table's queries through the two abstract DAO
 * accessors.
 */
package com.vallatix.room.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.room.dao.ArticleListCacheDao
import com.vallatix.room.dao.InfoResourceCacheDao
import com.vallatix.room.entity.ArticleInfo
import com.vallatix.room.entity.Subscription

/**
 * Room 通用数据库缓存
 */
@Database(
    entities = [ArticleInfo::class, Subscription::class],
    version = 1, exportSchema = false)
abstract class VallaTixDataBase: RoomDatabase() {
    abstract fun articlListDao(): ArticleListCacheDao
    abstract fun infoResourceListDao(): InfoResourceCacheDao

    companion object {
        private var dataBase:VallaTixDataBase? = null
        @Synchronized
        fun getInstance():VallaTixDataBase = dataBase ?: Room.databaseBuilder(
            VallaTixAppHelper.getApplication(),
            VallaTixDataBase::class.java, "VallaTix_DB")
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .build()
            .also { dataBase = it }
    }


}
