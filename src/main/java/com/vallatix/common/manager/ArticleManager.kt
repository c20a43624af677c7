package com.vallatix.common.manager

import com.vallatix.common.model.ArticleListData
import com.vallatix.eventtrack.EventTrack
import com.google.gson.Gson

class ArticleManager {

    companion object {
        /**
         * The lazy delegate builds one instance under a lock, so concurrent first calls share the
         * same object.
         */
        val instance: ArticleManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ArticleManager()
        }

        @JvmName("instanceOf")
        fun getInstance(): ArticleManager {
            return instance
        }
    }

    private var dataFowWebView:DataFowWebView? = DataFowWebView(0, false, "","" ,"" ,
        mutableListOf(),"")

    /**
     * Keeps only each article's id and type (items that are not articles are skipped). Every call
     * replaces the whole snapshot instead of merging, and any nonzero unread becomes true.
     */
    fun saveDataForWebView(sortType: Int, unread: Int, cursor: String, subscriptionId: String,infoSourceId:String, articleList: List<Any>, infoSourceType:String?) {
        val infos = mutableListOf<EntryData>()
        articleList.filterIsInstance<ArticleListData>().forEach { item ->
            infos.add(EntryData(item.entry_id, item.entry_type))
        }
        dataFowWebView = DataFowWebView(sortType,unread!=0,cursor,subscriptionId,infoSourceId ,infos  ,infoSourceType)
    }
    /**
     * Passes "" as infoSourceType.
     */
    fun saveDataForWebView(
        sortType: Int, unread: Int, cursor: String, subscriptionId: String,
        infoSourceId: String, articleList: List<Any>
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
     * For a list of channels: their ids, comma-separated, stand as the subscription id.
     */
    fun saveDataForWebView(
        sortType: Int, unread: Int, cursor: String, channelIds: List<String>,
        infoSourceId: String, articleList: List<Any>
    ) = saveDataForWebView(sortType, unread, cursor, channelIds.joinToString(","), infoSourceId, articleList, "")

    /** The same JSON, read as a property. */
    val dataForWebView: String
        @JvmName("dataForWebView") get() = getDataForWebView()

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
