/*
 * Wraps user-account network calls as suspend functions, each running a single ApiInterface call
 * inside the inherited requestResponse. Three ApiInterface clients are built from ServiceCreator
 * with different base URLs. Profile updates, WeChat unbinding and token refresh go to the
 * LOGIN_URL client. Feedback, settings and the QR lookup go to the BASE_URL client. Uploads go to
 * PUB_URL.
 */
package com.vallatix.user

import com.vallatix.common.model.KefuQrcodeInfo
import com.vallatix.common.model.UploadFileData
import com.vallatix.common.model.User
import com.vallatix.common.model.UserSettingInfo
import com.vallatix.network.ServiceCreator
import com.vallatix.network.api.ApiInterface
import com.vallatix.network.constant.BASE_URL
import com.vallatix.network.constant.LOGIN_URL
import com.vallatix.network.constant.PUB_URL
import com.vallatix.network.repository.BaseRepository
import okhttp3.MultipartBody

class UserLibraryRepository : BaseRepository() {

    /**
     * All three clients are created when the repository is constructed and are shared by its
     * methods.
     */
    private val userService = ServiceCreator.create(LOGIN_URL, ApiInterface::class.java)
    private val service = ServiceCreator.create(BASE_URL, ApiInterface::class.java)
    private val uploadService = ServiceCreator.create(PUB_URL, ApiInterface::class.java)

    /**
     * 更新用户信息
     */
    suspend fun updateUserInfo(body: Map<String, Any?>) = requestResponse {
        // Unlike the other map bodies, values here may be null.
        userService.updateUserInfo(body)
    }

    /**
     * 提交意见反馈
     */
    suspend fun submitFeedback(body: Map<String, Any>) = requestResponse {
        service.submitFeedback(body)
    }

    /**
     * 上传文件
     * fileName 不参与请求，只有 part 和 fileType 会被提交
     */
    suspend fun uploadFile(part: MultipartBody.Part, fileName: String, fileType: Int) =
        requestResponse {
            uploadService.uploadFile(part, fileType)
        }

    /**
     * 获取用户设置信息
     */
    suspend fun getUserSetting(body: Map<String, Any>) = requestResponse {
        service.getUserSetting(body)
    }

    /**
     * 更新用户设置信息
     */
    suspend fun updateUserSetting(body: Map<String, Any>) = requestResponse {
        service.updateUserSetting(body)
    }

    /**
     * 获取客服二维码
     */
    suspend fun getKefuQrCode(configType: String) = requestResponse {
        // configType is passed through unchanged.
        service.getKefuQrCode(configType)
    }

    /**
     * 解绑微信
     */
    suspend fun unbindWeChat(body: Map<String, Any>) = requestResponse {
        userService.unBindWeChat(body)
    }

    suspend fun refreshToken() = requestResponse {
        // Takes no caller input and is sent on the LOGIN_URL client.
        userService.refreshToken()
    }
}
