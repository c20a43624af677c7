package com.vallatix.network.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallatix.network.error.ApiException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * @Description: ViewModel 基类，统一处理请求的异常和加载状态
 */
open class BaseViewModel : ViewModel() {

    @JvmField
    val _uiState = MutableLiveData<UiState>()

    @JvmField
    val uiState: LiveData<UiState> = _uiState

    fun get_uiState(): MutableLiveData<UiState> = _uiState

    fun getUiState(): LiveData<UiState> = uiState

    fun showLoading() {
        _uiState.postValue(UiState(isLoading = true))
    }

    fun hideLoading() {
        _uiState.postValue(UiState(isLoading = false))
    }

    /**
     * Runs [block] on the main thread in viewModelScope; any failure goes to [errorBlock] with the
     * server's code and message (ApiException), the HTTP status, or -1 and the exception's message.
     */
    fun launchUI(errorBlock: (Int, String) -> Unit, block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(Dispatchers.Main) {
            try {
                block()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                errorOf(e).let { (code, msg) -> errorBlock(code, msg) }
            }
        }

    /** The same, for callers that name the error callback error, errBlock or errorCallback. */
    fun launchUI(
        error: ((Int, String) -> Unit)? = null,
        errBlock: ((Int, String) -> Unit)? = null,
        errorCallback: ((Int, String) -> Unit)? = null,
        block: suspend CoroutineScope.() -> Unit
    ): Job = launchUI(error ?: errBlock ?: errorCallback ?: { _, _ -> }, block)

    /**
     * Runs [requestBlock] in the caller's coroutine; any failure goes to [errorBlock] as in launchUI.
     */
    suspend fun safeApiCall(
        errorBlock: suspend (Int?, String?) -> Unit,
        requestBlock: suspend () -> Unit
    ) {
        try {
            requestBlock()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            errorOf(e).let { (code, msg) -> errorBlock(code, msg) }
        }
    }

    /** The same, for callers that name the blocks onError or error, and request. */
    suspend fun safeApiCall(
        onError: (suspend (Int?, String?) -> Unit)? = null,
        error: (suspend (Int?, String?) -> Unit)? = null,
        request: suspend () -> Unit
    ) = safeApiCall(onError ?: error ?: { _, _ -> }, request)

    /**
     * The same, for work that runs under [job]: once the job is cancelled (the user stopped it),
     * the request does not start and its failure is not reported.
     */
    suspend fun safeApiCall(
        job: Job,
        errorBlock: suspend (Int?, String?) -> Unit,
        requestBlock: suspend () -> Unit
    ) {
        if (job.isCancelled) return
        safeApiCall({ code, msg -> if (!job.isCancelled) errorBlock(code, msg) }, requestBlock)
    }

    private fun errorOf(e: Exception): Pair<Int, String> = when (e) {
        is ApiException -> e.errCode to e.message
        is HttpException -> e.code() to e.message()
        else -> -1 to (e.message ?: e.toString())
    }
}
