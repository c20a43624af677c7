/*
 * Sends upload, parse-status, history, stop and retry requests through a lazily created
 * UploadRepository and publishes results to four MutableLiveData fields. The suspending methods
 * wrap their work in safeApiCall and set LiveData inside a fresh MainScope().launch, while the
 * non-suspending ones use launchUI and either discard the response or assign it in that block.
 * Both upload methods turn a failure into an UPLOAD_FAILED UploadResult plus a call to
 * uploadFailedReport. uploadCheckUrl pairs showLoading with hideLoading on both its success and
 * error paths.
 */
package com.welvinex.mylibrary.upload

import androidx.lifecycle.MutableLiveData
import com.vallatix.common.model.CheckUrlRespData
import com.vallatix.common.model.ParseData
import com.vallatix.common.model.UploadHistoryData
import com.vallatix.common.model.UploadParseStatus
import com.vallatix.common.model.UploadResult
import com.vallatix.common.model.UploadType
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.network.viewmodel.BaseViewModel
import com.welvinex.mylibrary.R
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class UploadViewModel : BaseViewModel() {

    /**
     * Built on first access, so a view model that never makes a request never creates a
     * repository.
     */
    val repository by lazy {
        UploadRepository()
    }

    /**
     * Shared by uploadPdfFile and uploadLink; each result carries the caller's updateId so
     * observers can tell concurrent uploads apart.
     */
    val uploadResultLiveData = MutableLiveData<UploadResult>()

    val parseResultListLiveData = MutableLiveData<List<ParseData>>()

    val uploadHistoryLiveData = MutableLiveData<UploadHistoryData?>()

    val checkUrlRespDataLiveData = MutableLiveData<CheckUrlRespData?>()

    /**
     * 上传pdf文件
     */
    suspend fun uploadPdfFile(
        job: Job,
        updateId: String,
        file: File,
        fileName: String,
        fileSize: Long,
        progressCallback: (bytesWritten: Long, contentLength: Long) -> Unit,
    ) {
        // On error the server message is toasted and a failed result with 50 is posted, then the
        // failure is reported with entry type 10, an empty entry id and url, and the file name.
        safeApiCall(job, { _, message ->
            MainScope().launch {
                TipsToast.showTips(message)
                uploadResultLiveData.value =
                    UploadResult(
                        updateId,
                        UploadType.PDF,
                        "",
                        UploadParseStatus.UPLOAD_FAILED,
                        50
                    )
            }
            uploadFailedReport(10, "", "", fileName)
        }) {
            val header: MutableMap<String, String> = mutableMapOf()
            // Sends an empty header map, channel value 84 and the caller's progress callback
            // straight to the repository.
            val data =
                repository.uploadFile(header, file, fileName, fileSize, 84, progressCallback)
            // A null response posts nothing, so observers see neither success nor failure for this
            // updateId.
            data?.let {
                MainScope().launch {
                    uploadResultLiveData.value = UploadResult(
                        updateId,
                        UploadType.PDF,
                        it.file_id,
                        UploadParseStatus.UPLOAD_SUCCESS,
                        50,
                        "",
                        true,
                        data.app_upload_history_id ?: ""
                    )
                }
            }
        }
    }

    /**
     * 上传链接
     */
    suspend fun uploadLink(
        updateId: String,
        url: String,
        urlType: String,
    ) {
        // The error message is ignored in favour of a fixed resource string; urlType "pdf" maps to
        // PDF and report type 10, and any other value to WEB and 7.
        safeApiCall({ _, _ ->
            MainScope().launch {
                TipsToast.showTips(getStringFromResource(R.string.upload_url_error))
                uploadResultLiveData.value = UploadResult(
                    updateId, if (urlType == "pdf") UploadType.PDF else UploadType.WEB,
                    "", UploadParseStatus.UPLOAD_FAILED, 0
                )
            }
            uploadFailedReport(
                if (urlType == "pdf") 10 else 7, "", url, ""
            )
        }) {
            val bodyParam: MutableMap<String, Any> = mutableMapOf()
            bodyParam["url"] = url
            // 83 is the channel value that queryParseStatus pairs with 84 from uploadPdfFile.
            bodyParam["channel_type"] = 83
            bodyParam["url_type"] = urlType
            val data = repository.uploadLink(bodyParam)
            MainScope().launch {
                uploadResultLiveData.value =
                    if (urlType == "pdf") {
                        // Success is judged by a non-empty id: file_id for "pdf", url_id
                        // otherwise. For example, urlType "web" with url_id "" reports type 7 and
                        // posts UPLOAD_FAILED with 0.
                        if (data.file_id.isEmpty()) {
                            // This branch reports with UploadEntryType.PDF.value instead of the
                            // literal used in the error callback.
                            uploadFailedReport(UploadEntryType.PDF.value, "", url, "")
                            UploadResult(updateId, UploadType.PDF, "", UploadParseStatus.UPLOAD_FAILED, 0)
                        } else {
                            UploadResult(updateId, UploadType.PDF, data.file_id, UploadParseStatus.UPLOAD_SUCCESS, 50, "", true, data.app_upload_history_id ?: "")
                        }
                    } else {
                        if (data.url_id.isEmpty()) {
                            uploadFailedReport(7, "", url, "")
                            UploadResult(updateId, UploadType.WEB, "", UploadParseStatus.UPLOAD_FAILED, 0)
                        } else {
                            // Only the web success result forwards the response's failure_reason
                            // and is_display; a null history id becomes "".
                            UploadResult(updateId, UploadType.WEB, data.url_id, UploadParseStatus.UPLOAD_SUCCESS, 95, data.failure_reason, data.is_display, data.app_upload_history_id ?: "")
                        }
                    }
            }
        }
    }

    /**
     * 查询解析状态
     */
    suspend fun queryParseStatus(entryIdList: List<String>) {
        // Errors are swallowed, so parseResultListLiveData keeps its previous list.
        safeApiCall({ _, _ ->

        }) {
            val header: MutableMap<String, Any> = mutableMapOf()
            val bodyParam: MutableMap<String, Any> = mutableMapOf()
            // Queries entries from both channels in one request.
            bodyParam["channel_types"] = intArrayOf(83, 84)
            bodyParam["entry_ids"] = entryIdList
            val data = repository.queryParseStatus(header, bodyParam)
            MainScope().launch {
                parseResultListLiveData.value = data.data
            }
        }
    }

    /**
     * 删除上传历史
     */
    fun deleteUploadHistory(fileId: String) {
        val bodyParam: MutableMap<String, Any> = mutableMapOf()
        bodyParam["id"] = fileId
        // Errors are ignored and the response is discarded, so callers get no confirmation of the
        // delete.
        launchUI({ _, _ ->

        }) {
            repository.deleteUploadHistory(bodyParam)
        }
    }

    /**
     * 上传上报
     */
    suspend fun uploadFailedReport(entry_type: Int, entry_id: String, url: String, file_name: String) {
        // Reporting failures are swallowed, so a failed report never triggers another report.
        safeApiCall({ _, _ ->

        }) {
            val bodyParam: MutableMap<String, Any> = mutableMapOf()
            bodyParam["entry_type"] = entry_type
            bodyParam["entry_id"] = entry_id
            bodyParam["url"] = url
            bodyParam["file_name"] = file_name
            repository.uploadFailedReport(bodyParam)
        }
    }

    /**
     * urlId停止解析
     */
    fun stopUrlParse(fileId: String) {
        val bodyParam: MutableMap<String, Any> = mutableMapOf()
        // The fileId argument is sent under the url_id key.
        bodyParam["url_id"] = fileId
        launchUI({ _, _ ->

        }) {
            repository.stopUrlParse(bodyParam)
        }
    }

    /**
     * 停止解析pdf
     */
    fun stopParse(fileId: String) {
        val bodyParam: MutableMap<String, Any> = mutableMapOf()
        bodyParam["file_id"] = fileId
        launchUI(errorCallback = { _, _ ->

        }) {
            repository.stopParse(bodyParam)
        }
    }

    /**
     * 获取上传历史
     */
    fun getUploadHistory(offset: Int, limit: Int) {
        val bodyParam: MutableMap<String, Any> = mutableMapOf()
        bodyParam["offset"] = offset
        bodyParam["limit"] = limit
        launchUI(errorCallback = { _, _ ->

        }) {
            val data = repository.getUploadHistory(bodyParam)
            // Assigned with .value directly in the launchUI block, unlike the suspending methods
            // that hop through MainScope.
            uploadHistoryLiveData.value = data
        }
    }

    /**
     * 失败重试解析
     */
    fun retryParse(fileId: String) {
        val bodyParam: MutableMap<String, Any> = mutableMapOf()
        bodyParam["file_id"] = fileId
        launchUI(errorCallback = { _, _ ->

        }) {
            repository.retryParse(bodyParam)
        }
    }

    /**
     * 上传检测链接
     */
    fun uploadCheckUrl(url: String) {
        val bodyParam: MutableMap<String, Any> = mutableMapOf()
        bodyParam["url"] = url
        // Loading is shown before the request starts; the success block and the error callback
        // each hide it, so neither path leaves it visible.
        showLoading()
        launchUI(errorCallback = { _, errorMsg ->
            TipsToast.showTips(errorMsg)
            hideLoading()
        }) {
            val data = repository.uploadCheckUrl(bodyParam)
            checkUrlRespDataLiveData.value = data
            hideLoading()
        }
    }
}
