/*
 * Runs library search requests through SearchRepository inside launchUI blocks and publishes each
 * result to a LiveData field that observers read. Every error block shows a toast, and most also
 * write the code and message through log. The list search pages by the shared page counter: the
 * offset is page times limit, and page goes up only after a non-null response. Nothing here resets
 * page, so a new query continues from the current value unless callers set it first. The
 * search-key history is loaded from the server, then updated in memory after an add or a clear,
 * without a reload.
 */
package com.vallatix.search.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.vallatix.common.model.LibraryAll
import com.vallatix.common.model.LibraryList
import com.vallatix.common.model.TagListData
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.DeviceInfoUtils
import com.vallatix.network.viewmodel.BaseViewModel
import com.vallatix.network.viewmodel.UiState
import com.vallatix.search.SearchRepository
import com.google.gson.Gson

class LibrarySearchViewModel : BaseViewModel() {
    val searchRepository by lazy { SearchRepository() }
    val libraryAllLiveData = MutableLiveData<LibraryAll?>()
    val listLiveData = MutableLiveData<LibraryList?>()
    val tagListLiveData = MutableLiveData<TagListData?>()
    /**
     * Renames the generated setter so it does not clash on the JVM with the explicit setPage(Int)
     * below, which has the same signature.
     */
    @set:JvmName("assignPage")
    var page = 0

    /** The same as setting [page], for callers that write the setter. */
    fun setPage(page: Int) {
        this.page = page
    }
    /**
     * Page size for getLibraryList; for example, page 2 gives offset 20.
     */
    private val limit = 10
    val searchKeysHistoryLiveData = MutableLiveData<List<String>?>()

    /**
     * Always asks for offset 0 and limit 3, independent of page. A null response keeps the
     * previous value, while an error sets it to null.
     */
    fun queryLibAllSearch(query: String) {
        val param: MutableMap<String, Any> = LinkedHashMap()
        param["query"] = query
        param["offset"] = 0
        param["limit"] = 3
        launchUI(
            errorBlock = { code, error ->
                libraryAllLiveData.value = null
                TipsToast.showTips(error)
                log(
                    "getSubscriptionFeedList",
                    "code = $code, error = $error",
                )
            },
        ) {
            // Hides the loading state at the start of the block; this method never shows it.
            changeShowLoadingState(false)
            val resp = searchRepository.queryLibAllSearch(param)
            resp?.let {
                libraryAllLiveData.value = resp
            }
            // Gson serializes a null response as the text "null", so this also logs when nothing
            // came back.
            val respStr = Gson().toJson(resp)
            log(
                "queryLibAllSearch",
                respStr,
            )
        }
    }

    fun getLibraryList(query: String, entry_types: List<Int>, query_extract_note: Boolean) {
        val userInfo = UserServiceProvider.getUserInfo()
        val header: MutableMap<String, Any> = LinkedHashMap()
        header["U-Id"] = (if (userInfo == null) "" else userInfo.uid)!!
        val param: MutableMap<String, Any> = LinkedHashMap()
        param["query"] = query
        param["entry_types"] = entry_types
        // query_extract_note is sent only when entry_types contains 8; otherwise the key is left
        // out entirely.
        if (entry_types.contains(8)) {
            param["query_extract_note"] = query_extract_note
        }
        param["offset"] = page * limit
        param["limit"] = limit
        launchUI(
            errorBlock = { code, error ->
                TipsToast.showTips(error)
                log(
                    "getSubscriptionFeedList",
                    "code = $code, error = $error",
                )
            },
        ) {
            changeShowLoadingState(false)
            val resp = searchRepository.LibraryListSearch(param)
            // Because page advances only here, an error or a null response leaves the offset
            // unchanged, so a retry fetches the same page.
            resp?.let {
                listLiveData.value = resp
                page++
            }
        }
    }

    fun queryLibrarayTags(content: String) {
        launchUI(
            errorBlock = { code, error ->
                TipsToast.showTips(error)
                log(
                    "getSubscriptionFeedList",
                    "code = $code, error = $error",
                )
            },
        ) {
            val resp = searchRepository.queryLibrarayTags(content)
            // Unlike queryLibAllSearch, a null response is published as well.
            tagListLiveData.value = resp
        }
    }

    /**
     * Splits long messages into chunks of 2001 minus the tag length. For the tag
     * "queryLibAllSearch" (17 characters) the chunks are 1984 characters, so a 4000-character
     * message logs as 1984, 1984 and then 32.
     */
    fun log(tag: String, msg: String) {
        var dst = msg
        val MAX_LEN: Int = 2001
        if (dst.length <= MAX_LEN - tag.length) {
            Log.e(tag, dst)
            return
        }
        while (dst.length > MAX_LEN - tag.length) {
            val logContent = dst.substring(0, MAX_LEN - tag.length)
            dst = dst.substring(MAX_LEN - tag.length)
            Log.e(tag, logContent)
        }
        // 剩余部分
        Log.e(tag, dst)
    }

    private fun changeShowLoadingState(showState: Boolean) {
        // postValue lets this run from any thread, but the update reaches observers later, not at
        // once.
        _uiState.postValue(UiState(showState))
    }

    fun querySearchKeysHistory() {
        val param: MutableMap<String, Any> = LinkedHashMap()
        // With no signed-in user, the id and token are sent as empty strings.
        param["u-id"] = UserServiceProvider.getUserInfo()?.uid ?: ""
        param["g-id"] = DeviceInfoUtils.getImei()
        param["Authorization"] = UserServiceProvider.getUserInfo()?.auth_token ?: ""
        launchUI(
            errorBlock = { _, error ->
                TipsToast.showTips(error)
            },
        ) {
            // The second argument is the same value sent as history_type in the add and delete
            // requests.
            val resp: List<String>? = searchRepository.querySearchKeysHistory(param, 1)
            searchKeysHistoryLiveData.value = resp
        }
    }

    fun addLibraryKeyword(queryKey: String) {
        val header: MutableMap<String, Any> = LinkedHashMap()
        header["u-id"] = UserServiceProvider.getUserInfo()?.uid ?: ""
        header["g-id"] = DeviceInfoUtils.getImei()
        header["Authorization"] = UserServiceProvider.getUserInfo()?.auth_token ?: ""
        val param: MutableMap<String, Any> = LinkedHashMap()
        param["query"] = queryKey
        param["history_type"] = 1
        launchUI(
            errorBlock = { _, error ->
                TipsToast.showTips(error)
            },
        ) {
            searchRepository.addLibraryKeyword(param)
            // The new key goes first and existing entries follow, without removing duplicates. For
            // example, [a, b] plus a gives [a, a, b]. This runs only if the add request did not
            // fail.
            val historyList = mutableListOf<String>()
            historyList.add(queryKey)
            searchKeysHistoryLiveData.value?.let {
                historyList.addAll(it)
            }
            searchKeysHistoryLiveData.value = historyList
        }
    }

    fun deleteLibraryKeyword() {
        val header: MutableMap<String, Any> = LinkedHashMap()
        header["u-id"] = UserServiceProvider.getUserInfo()?.uid ?: ""
        header["g-id"] = DeviceInfoUtils.getImei()
        header["Authorization"] = UserServiceProvider.getUserInfo()?.auth_token ?: ""
        val param: MutableMap<String, Any> = LinkedHashMap()
        param["history_type"] = 1
        param["clear"] = true
        // Loading is shown before the coroutine starts and is hidden either at the start of the
        // block or in the error block.
        changeShowLoadingState(true)
        launchUI(
            errorBlock = { _, error ->
                TipsToast.showTips(error)
                changeShowLoadingState(false)
            },
        ) {
            changeShowLoadingState(false)
            searchRepository.deleteLibraryKeyword(param)
            // The list is emptied in memory rather than fetched again.
            searchKeysHistoryLiveData.value = mutableListOf()
        }
    }
}
