/*
 * Wraps the library service's upload, parse and history endpoints as suspend calls, each passing
 * its arguments to one ApiInterface method run through requestResponse from BaseRepository. Only
 * uploadFile builds its request itself, packing a file and its metadata into multipart parts; the
 * other methods forward caller-built maps unchanged. The one service instance is the only state,
 * shared by every method.
 */
package com.welvinex.mylibrary.upload

import com.vallatix.common.model.CheckUrlRespData
import com.vallatix.common.model.ParseDataList
import com.vallatix.common.model.UploadHistoryData
import com.vallatix.common.model.UploadLinkData
import com.vallatix.common.model.UploadPDFData
import com.vallatix.network.ServiceCreator
import com.vallatix.network.api.ApiInterface
import com.vallatix.network.body.ProgressRequestBody
import com.vallatix.network.constant.LIBRARY_URL
import com.vallatix.network.repository.BaseRepository
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class UploadRepository : BaseRepository() {

    /**
     * Created once per repository from LIBRARY_URL, so every call here targets that base address.
     */
    private val libraryService = ServiceCreator.create(LIBRARY_URL, ApiInterface::class.java)

    /**
     * 上传文件
     */
    suspend fun uploadFile(
        headers: Map<String, String>,
        file: File,
        fileName: String,
        fileSize: Long,
        channel_type: Int,
        progressCallback: (bytesWritten: Long, totalSize: Long) -> Unit
    ): UploadPDFData {
        // The file is always labelled application/pdf whatever its extension, and progressCallback
        // is handed to the body along with the file.
        val body: RequestBody = ProgressRequestBody(
            file,
            "application/pdf",
            progressCallback
        )
        // The part's filename is file.name, which can differ from the fileName argument sent as
        // its own part below.
        val part: MultipartBody.Part =
            MultipartBody.Part.createFormData(
                "upload_file",
                file.name,
                body
            )
        val file_name: RequestBody = fileName.toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )
        // fileSize comes from the caller rather than being measured from file, and goes as a
        // decimal string, so 2048 is sent as the text 2048.
        val file_size: RequestBody = fileSize.toString().toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )
        val channel_type0: RequestBody = channel_type.toString().toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )
        // The parts are passed by position, so their order must match the uploadPDF parameter
        // list.
        return requestResponse { libraryService.uploadPDF(headers, part, file_name, file_size, channel_type0) }

    }

    /**
     * 上传链接
     */
    suspend fun uploadLink(bodyParam: Map<String, Any>): UploadLinkData {
        return requestResponse { libraryService.uploadLink(bodyParam) }
    }

    /*
    * 上传记录
    * */
    suspend fun getUploadHistory(bodyParam: Map<String, Any>): UploadHistoryData {
        return requestResponse { libraryService.getUploadHistory(bodyParam) }
    }

    // 接收书籍
    suspend fun queryParseStatus(
        headers: Map<String, Any>,
        bodyParam: Map<String, Any>
    ): ParseDataList {
        return requestResponse { libraryService.queryParseStatus(headers, bodyParam) }
    }

    //主动删除书籍
    suspend fun deleteUploadHistory(bodyParam: Map<String, Any>): Any {
        return requestResponse { libraryService.deleteUploadHistory(bodyParam) }
    }

    // pdf文件上传失败上报
    suspend fun uploadFailedReport(
        bodyParam: Map<String, Any>
    ): Any {
        return requestResponse { libraryService.uploadFailedReport(bodyParam) }
    }

    /**
     * These stop and retry calls are typed Any?, so their callers must handle a null result.
     */
    suspend fun stopUrlParse(bodyParam: Map<String, Any>): Any? {
        return requestResponse { libraryService.stopUrlParse(bodyParam) }
    }

    suspend fun stopParse(bodyParam: Map<String, Any>): Any? {
        return requestResponse { libraryService.stopParse(bodyParam) }
    }

    suspend fun retryParse(bodyParam: Map<String, Any>): Any? {
        return requestResponse { libraryService.retryParse(bodyParam) }
    }

    suspend fun uploadCheckUrl(bodyParam: Map<String, Any>): CheckUrlRespData {
        return requestResponse { libraryService.uploadCheckUrl(bodyParam) }
    }
}
