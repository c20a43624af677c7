/*
 * Caches subscription records through a lazily obtained Room DAO, with suspend bulk saves,
 * launched single-row writes and direct or LiveData reads.
 */
package com.vallatix.room.manager

import androidx.lifecycle.LiveData
import com.vallatix.room.dao.InfoResourceCacheDao
import com.vallatix.room.database.VallaTixDataBase
import com.vallatix.room.entity.Subscription
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 资讯券源ROOM缓存
 */
object InfoResourceCacheManager {
    /**
     * Resolved on first use, so the database singleton is not touched until a method here runs.
     */
    private val infoResourceCacheDao: InfoResourceCacheDao by lazy {
        VallaTixDataBase.getInstance().infoResourceListDao()
    }

    // 保存资讯券源集合
    suspend fun saveInfoResourceList(listStr: String) {
        // The JSON must be an array of Subscription objects; the TypeToken keeps the element type,
        // which a plain class token would lose.
        infoResourceCacheDao.insertAll(
            Gson().fromJson(
                listStr,
                object : TypeToken<MutableList<Subscription>>() {}.type
            )
        )
    }

    // 保存资讯券源集合
    suspend fun saveInfoResourceList(list: MutableList<Subscription>) {
        infoResourceCacheDao.insertAll(list)
    }

    // 添加资讯券源
    fun insertArticleInfo(info: Subscription) {
        // Each call launches in a fresh MainScope and returns before the write ends, so callers
        // cannot await it.
        MainScope().launch {
            infoResourceCacheDao.insert(info)
        }
    }

    // 删除资讯券源
    fun deleteInfoResourceItem(id: Long) {
        MainScope().launch {
            infoResourceCacheDao.deleteById(id)
        }
    }

    // 删除资讯券源
    fun deleteInfoResourceItem(info: Subscription) {
        MainScope().launch {
            infoResourceCacheDao.delete(info)
        }
    }

    // 更新资讯券源
    fun updateInfoResourceItem(info: Subscription) {
        MainScope().launch {
            infoResourceCacheDao.update(info)
        }
    }

    // 查询资讯券源根据id
    fun getInfoResourceItem(id: Long): Subscription? {
        return infoResourceCacheDao.query(id)
    }

    // 获取资讯券源集合
    fun getInfoResourceList(): MutableList<Subscription> {
        // toMutableList builds a new list, so caller edits do not reach the DAO result.
        return infoResourceCacheDao.queryAll().toMutableList()
    }

    // The same list for callers that read it as a property
    val infoResourceList: MutableList<Subscription>
        /**
         * The JvmName keeps the JVM getter from being getInfoResourceList, which would clash with
         * the function above.
         */
        @JvmName("infoResourceList") get() = getInfoResourceList()

    // 获取资讯券源集合livedata
    fun getInfoResourceListLiveData(): LiveData<List<Subscription>> {
        return infoResourceCacheDao.queryAllLiveData()
    }
}
