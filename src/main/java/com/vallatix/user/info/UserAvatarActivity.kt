/*
 * Shows the current user's avatar and lets them replace it. Tapping edit opens
 * UpdateUserAvatorDialog; camera and album choices request a permission and then open a picker
 * whose selections return through onResult as Base64 uploads, while the default and wechat choices
 * send a keyword with an empty image straight to the view model. userInfoUpdateLiveData then
 * reports the new avatar, which dealUpdateReuslt stores, announces by local broadcast and returns
 * as RESULT_OK. _uiState drives the loading indicator.
 */
package com.vallatix.user.info

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.base.BaseMvvmActivity
import com.vallatix.framework.ext.click
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.ImageUtils
import com.vallatix.thirdsdk.PermissionInterceptor
import com.vallatix.thirdsdk.image.PictureUtils
import com.vallatix.user.databinding.ActivityUserAvatarBinding
import com.vallatix.user.dialog.UpdateUserAvatorDialog
import com.vallatix.user.model.UpdateAvatarViewModel
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.entity.LocalMedia

/**
 * 更新用户头像
 */
class UserAvatarActivity : BaseMvvmActivity<ActivityUserAvatarBinding,UpdateAvatarViewModel>(),PictureUtils.OnPictureSelectorResultListener {

    /**
     * Read once at construction; initView and showAvatarOptionDialog use this snapshot, while
     * dealUpdateReuslt fetches a fresh copy before saving.
     */
    private val user = UserServiceProvider.getUserInfo()
    override fun initView(savedInstanceState: Bundle?) {
        user?.apply {
            icon?.let {
                Glide.with(this@UserAvatarActivity)
                    .load(it)
                    .into(mBinding.avatar)
            }
        }
        mBinding.back.click {
            finish()
        }
        mBinding.editAvatar.click {
            showAvatarOptionDialog()
        }
    }

    override fun initData() {
        super.initData()
        // Empty strings are ignored, so only a non-empty avatar value saves and finishes the
        // screen.
        mViewModel.userInfoUpdateLiveData.observe(this){
            if(it.isNotEmpty()){
                dealUpdateReuslt(it)
            }
        }


        mViewModel._uiState.observe(this){
            if(it.isLoading){
                showLoading("正在上传头像")
            }else{
                dismissLoading()
            }
        }
    }

    /**
     * 更新头像成功
     * @param avatar 头像
     */
    private fun dealUpdateReuslt(avatar: String){
        TipsToast.showTips("已保存")
        // A fresh copy is loaded so only icon changes on top of the latest stored fields; if none
        // is stored, null is passed on to saveUserInfo.
        val userInfo = UserServiceProvider.getUserInfo()
        userInfo?.icon = avatar
        UserServiceProvider.getUserService().saveUserInfo(userInfo,false)
        // Screens listening locally for action_userinfo_change can refresh their avatar.
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(Intent("action_userinfo_change"))
        // The empty Intent carries no data; the new avatar is only in the saved user info.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    /**
     * 显示选项对话框
     */
    private fun showAvatarOptionDialog(){

        // Both conditions must hold: example, wechat bound but open_user_info.icon empty gives
        // false and hides the wechat option.
        val isShowWeChat: Boolean = user?.binding_wechat == true && user?.open_user_info?.icon?.isNotEmpty() == true

        UpdateUserAvatorDialog(this,isShowWeChat) { type ->
            when (type) {
                UpdateUserAvatorDialog.TYPE_TAKE_PHOTO -> {//拍照
                    openCamera()
                }
                UpdateUserAvatorDialog.TYPE_SELECT_PICTURE -> {//选择相册
                    openAlbum()
                }
                UpdateUserAvatorDialog.TYPE_USE_DEFAULT -> {  //使用默认头像
                    // Preset choices send a source keyword with an empty image; only onResult
                    // sends image data, under "defined".
                    mViewModel.updateUserInfo("default","")
                }
                UpdateUserAvatorDialog.TYPE_SYNC_WECHAT -> {//同步微信头像
                    mViewModel.updateUserInfo("wechat","")
                }
            }
        }.show()

    }
    /**
     * 打开相机
     */
    private fun openCamera() {
        // The camera opens only after permission is granted; a denial does nothing.
        XXPermissions.with(this)
            .permission(Permission.CAMERA)
            .interceptor(PermissionInterceptor("请允许语鲸App访问你的相机，用于上传头像"))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    // Any exception from the picker becomes a toast instead of ending the screen.
                    try{
                        PictureUtils.openCamera(this@UserAvatarActivity,true,this@UserAvatarActivity)
                    }catch (e: Exception){
                        TipsToast.showTips("打开相机失败")
                    }
                }
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                }
            })
    }
    /**
     * 打开相册
     */
    private fun openAlbum() {
        // Same flow as openCamera, but for READ_MEDIA_IMAGES and the album picker.
        XXPermissions.with(this)
            .permission(Permission.READ_MEDIA_IMAGES)
            .interceptor(PermissionInterceptor("请允许语鲸App访问你的相册，用于上传头像"))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {

                    try{
                        // An empty list is passed, so the picker starts with nothing preselected.
                        val selectList: ArrayList<LocalMedia> = ArrayList()
                        PictureUtils.createAvatar(this@UserAvatarActivity,selectList, this@UserAvatarActivity)
                    }catch (e: Exception){
                        TipsToast.showTips("打开相册失败")
                    }

                }
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                }
            })

    }
    /**
     *  选择图片回调
     */
    override fun onResult(result: ArrayList<LocalMedia>?) {
        // Each selected item replaces the preview and starts its own upload.
        result?.forEach {
            // Prefers the compressed file, falling back to realPath only if reading compressPath
            // throws.
            val path: String = try {
                it.compressPath
            }catch (e: Exception){
                it.realPath
            }
            Glide.with(this)
                .load(path)
                .into(mBinding.avatar)
            // A null encoding result skips the upload for that item, though the preview has
            // already changed.
            val base64Img = ImageUtils.encodeImageToBase64(path)
            base64Img?.let {img ->
                mViewModel.updateUserInfo("defined",img)
            }

        }

    }
}
