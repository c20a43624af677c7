/*
 * Singleton over the article DAO. The two suspend save methods must be called from a coroutine and
 * finish before they return. Insert, delete and update calls each launch their work on a new
 * main-thread scope and return at once, so the change may not have happened yet when the call
 * returns.
 */
package com.vallatix.room.manager

import androidx.lifecycle.LiveData
import com.vallatix.room.dao.ArticleListCacheDao
import com.vallatix.room.database.VallaTixDataBase
import com.vallatix.room.entity.ArticleInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object ArticleCacheManager {
    /**
     * The DAO is fetched from the database singleton on first use, not when the object loads.
     */
    private val articleDao: ArticleListCacheDao by lazy { VallaTixDataBase.getInstance().articlListDao() }
    //保存文章信息列表
    suspend fun saveArticleInfoList(listStr:String) {
        // The JSON array string is parsed into ArticleInfo objects before insertAll. Invalid JSON
        // throws here, so nothing is inserted.
        articleDao.insertAll(Gson().fromJson(listStr, object : TypeToken<List<ArticleInfo>>() {}.type))
    }
    //保存文章信息列表
    suspend fun saveArticleInfoList(list:List<ArticleInfo>) {
        articleDao.insertAll(list)
    }
    //保存文章信息
    fun insertArticleInfo(articleInfo: ArticleInfo) {
        // The caller gets no handle to this job, so it cannot wait for the insert to finish.
        MainScope().launch {
            articleDao.insert(articleInfo)
        }
    }
    //通过文章id删除文章信息
    fun deletearticleItem(id: Long) {
        MainScope().launch {
            articleDao.deleteById(id)
        }
    }
    //删除文章信息
    fun deletearticleItem(articleInfo: ArticleInfo) {
        MainScope().launch {
            articleDao.delete(articleInfo)
        }
    }
    //更新文章信息
    fun updatearticleItem(articleInfo: ArticleInfo) {
        MainScope().launch {
            articleDao.update(articleInfo)
        }
    }
    //更新文章信息的文章标题
    fun updatearticleItem(id: Long, title: String) {
        MainScope().launch {
            articleDao.updateById(id,title)
        }
    }
    //根据文章id查询文章信息
    fun getArticleInfoItem(id: Long): ArticleInfo? = articleDao.query(id)
    //查询出所有的文章数据
    fun getArticleInfoList(): List<ArticleInfo> = articleDao.queryAll()
    //查询出所有的文章数据
    fun getArticleInfoListLiveData(): LiveData<List<ArticleInfo>> = articleDao.queryAllLiveData()
}
