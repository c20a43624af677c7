/*
 * Repository that forwards user requests to ApiInterface clients: profile update, feedback, file
 * upload, user settings and the customer-service QR code. Each suspending call is wrapped in
 * requestResponse, inherited from BaseRepository.
 */
package com.vallatix.main.repository

import com.vallatix.network.ServiceCreator
import com.vallatix.network.api.ApiInterface
import com.vallatix.network.constant.BASE_URL
import com.vallatix.network.constant.LOGIN_URL
import com.vallatix.network.constant.PUB_URL
import com.vallatix.network.repository.BaseRepository
import okhttp3.MultipartBody

class UserLibraryRepository :BaseRepository(){
    /**
     * These are three clients of the same ApiInterface, one per base URL constant, and the client
     * a method uses decides which host its request reaches.
     */
    private val userService = ServiceCreator.create(LOGIN_URL, ApiInterface::class.java)
    private val service = ServiceCreator.create(BASE_URL, ApiInterface::class.java)
    private val uploadService = ServiceCreator.create(PUB_URL, ApiInterface::class.java)

    /**
     * Only profile updates go through the LOGIN_URL client, and the body map is passed on as
     * given, null included.
     */
    suspend fun updateUserInfo(body: Map<String, Any?>?) = requestResponse {
        userService.updateUserInfo(body)
    }

    suspend fun submitFeedback(body: MutableMap<String, Any?>?)= requestResponse{
        service.submitFeedback(body)
    }

    /**
     * Uploads use the PUB_URL client, sending the multipart part together with its numeric file
     * type.
     */
    suspend fun uploadFile(filePart: MultipartBody.Part,fileName: String, fileTypeNumber: Int) = requestResponse{
       uploadService.uploadFile(filePart, fileTypeNumber)
    }

    /**
     * 获取用户设置
     */
    suspend fun getUserSetting(body: MutableMap<String, Any>) = requestResponse {
        service.getUserSetting(body)
    }

    /**
     * 编辑用户设置
     */
    suspend fun updateUserSetting(body: MutableMap<String, Any>) = requestResponse {
        service.updateUserSetting(body)
    }

    /**
     * 获取客服二维码
     */
    suspend fun getKefuQrCode(configType: String) = requestResponse{
        service.getKefuQrCode(configType)
    }


}
