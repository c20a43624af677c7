/*
 * Backs the feedback screen. Each request runs through BaseViewModel's launchUI and reports into a
 * LiveData: feedbackReuslt for submission success, uploadFielLiveData for an uploaded file's URL
 * and kefuQrcodeInfoLiveData for the customer-service QR code. All network work goes through one
 * lazily created UserLibraryRepository. Files are sent as multipart parts named content with type
 * image/jpeg.
 */
package com.vallatix.user.model

import androidx.lifecycle.MutableLiveData
import com.vallatix.framework.toast.TipsToast
import com.vallatix.network.viewmodel.BaseViewModel
import com.vallatix.user.UserLibraryRepository
import java.io.File
import java.util.regex.Pattern
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 反馈模型
 */
class FeedbackViewModel : BaseViewModel() {

    private val repository by lazy { UserLibraryRepository() }
    /**
     * JvmName fixes the JVM method name for Java callers; the method only returns the lazy
     * repository.
     */
    @JvmName("getUserLibraryRepository")
    fun getRepository():UserLibraryRepository{
        return repository
    }
    val feedbackReuslt = MutableLiveData<Boolean>()
    val uploadFielLiveData = MutableLiveData<String>()
    val kefuQrcodeInfoLiveData = MutableLiveData<String>()

    /**
     * 提交反馈
     */
    fun submitFeedback(bodyMap: Map<String, Any>) {
        // Any failure posts false and shows the error message. True is set only after
        // submitFeedback returns.
        launchUI(errorBlock = { i: Int, s: String ->
            feedbackReuslt.value = false
            TipsToast.showTips(s)
        }) {
            repository.submitFeedback(bodyMap)
            feedbackReuslt.value = true
        }
    }

    /**
     * 是否是合格的手机号码
     */
    fun isValidPhoneNumber(phoneNumber: String): Boolean {
        // Requires eleven digits, starting with 1 and then 3 to 9: 13812345678 matches and
        // 12812345678 fails.
        val regex = "^1[3-9]\\d{9}$"
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(phoneNumber)
        return matcher.matches()
    }

    fun uploadFile(file: File, fileName: String,fileType:Int) {
        // A failure posts an empty string, while a null response posts null, so observers should
        // treat both as no URL.
        launchUI(errorBlock = { _, _ ->
            uploadFielLiveData.value = ""
        }) {
            val image: MultipartBody.Part = filesToMultipartBodyPart(file,fileName)
            val data = repository.uploadFile(image,fileName,fileType)
            uploadFielLiveData.value = data?.oss_url
        }
    }

    private fun filesToMultipartBodyPart(file: File, fileName: String): MultipartBody.Part {
        // Every file is labelled image/jpeg whatever its real format.
        val requestBody: RequestBody = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
        return MultipartBody.Part.createFormData(
            "content", fileName, requestBody
        )
    }

    fun filesToMultipartBodyParts(files: List<File>): List<MultipartBody.Part?> {
        val parts: MutableList<MultipartBody.Part?> = ArrayList(files.size)
        for (file in files) {
            // Builds the same part layout as filesToMultipartBodyPart but names each part after
            // its file; the list keeps the input order.
            val requestBody: RequestBody = RequestBody.create("image/jpeg".toMediaTypeOrNull(), file)
            val part = MultipartBody.Part.createFormData(
                "content", file.name, requestBody
            )
            parts.add(part)
        }
        return parts
    }

    /**
     * 获取客服二维码
     */
    fun getKefuQrCode(configType: String) {
        // Errors are ignored and leave the LiveData unchanged.
        launchUI(errorBlock = { i, s ->
        }) {
            val list = repository.getKefuQrCode(configType)
            // Only the first entry is used. A null or empty list posts null.
            val qrcode = list?.firstOrNull()
            kefuQrcodeInfoLiveData.value = qrcode?.url
        }
    }
}
