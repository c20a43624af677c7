package com.vallatix.main.manager

import com.vallatix.common.model.ArticleListData
import com.vallatix.eventtrack.EventTrack
import com.google.gson.Gson

class ArticleManager {

    companion object {
        /**
         * The lazy delegate builds one instance under a lock, so concurrent first calls share the
         * same object.
         */
        private val instance: ArticleManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ArticleManager()
        }

        fun getInstance(): ArticleManager {
            return instance
        }
    }

    private var dataFowWebView:DataFowWebView? = DataFowWebView(0, false, "","" ,"" ,
        mutableListOf(),"")

    /**
     * Keeps only each article's id and type. Every call replaces the whole snapshot instead of
     * merging, and any nonzero unread becomes true.
     */
    fun saveDataForWebView(sortType: Int, unread: Int, cursor: String, subscriptionId: String,infoSourceId:String, articleList: List<ArticleListData>, infoSourceType:String?) {
        val infos = mutableListOf<EntryData>()
        articleList.forEach { item ->
            infos.add(EntryData(item.entry_id, item.entry_type))
        }
        dataFowWebView = DataFowWebView(sortType,unread!=0,cursor,subscriptionId,infoSourceId ,infos  ,infoSourceType)
    }
    /**
     * Passes "" as infoSourceType.
     */
    fun saveDataForWebView(
        sortType: Int, unread: Int, cursor: String, subscriptionId: String,
        infoSourceId: String, articleList: List<ArticleListData>
    ) =
        saveDataForWebView(
            sortType,
            unread,
            cursor,
            subscriptionId,
            infoSourceId,
            articleList,
            ""
        )

    /**
     * Returns an empty string instead of throwing when serialization fails, after printing and
     * tracking the error.
     */
    fun getDataForWebView():String{
        return try {
            Gson().toJson(dataFowWebView)
        } catch (e: Exception) {
            e.printStackTrace()
            EventTrack.getInstance().trackError(mapOf("error" to e.toString()))
            ""
        }
    }
}
