/*
 * Shows the signed-in user's profile from UserServiceProvider and lets them sign out, delete the
 * account, rename, change the avatar, and bind or unbind WeChat. initView fills the views once
 * from the cached user info and wires each click. initData observes the view model, so an unbind
 * result triggers a profile refresh, and that refresh redraws the WeChat row. Rename and avatar
 * screens return through onActivityResult, which rereads the cached user info rather than the
 * returned Intent.
 */
package com.vallatix.user.info

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.dialog.MessageDialog
import com.vallatix.common.listener.LoginResultListener
import com.vallatix.common.provider.LoginServiceProvider
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.base.BaseMvvmActivity
import com.vallatix.framework.ext.click
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.glide.setUrlCircle
import com.vallatix.user.R
import com.vallatix.user.databinding.ActivityUserInfoBinding
import com.vallatix.user.model.UserInfoViewModel

@Route(path = "/user/activity/info")
class UserInfoActivity : BaseMvvmActivity<ActivityUserInfoBinding, UserInfoViewModel>(),
    LoginResultListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering as the login result listener lets a WeChat bind started by loginByWechatSDK
        // report back through onLoginSuccess or onLoginFailure.
        LoginServiceProvider.getLoginService().setLoginResultListener(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // This is a snapshot taken once; the WeChat click handler rereads the store so it sees
        // binding changes made later.
        val userInfo = UserServiceProvider.getUserInfo()
        mBinding.titleBar.setMiddleText(getStringFromResource(R.string.userinfo_title))

        mBinding.userName.text = userInfo?.user_name
        mBinding.phone.text = userInfo?.phone
        mBinding.userAvatar.setUrlCircle(userInfo?.icon, R.mipmap.avatar)

        mBinding.exitButton.click {
            LoginServiceProvider.getLoginService().logout(this)
            // Clearing the cached user, broadcasting and finishing run 300 ms after logout is
            // called; logout's completion is not awaited.
            Handler().postDelayed({
                UserServiceProvider.clearUserInfo()

                // Components registered locally for this action learn that the user is gone;
                // account deletion below sends the same action.
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(Intent().setAction("action_user_logout"))
                TipsToast.showTips(getStringFromResource(R.string.userinfo_logout_success))
                finish()
            }, 300)
        }

        mBinding.closeAccount.click {
            MessageDialog.Builder(this)
                .setTitle(R.string.userinfo_destroy_title)
                .setMessage(R.string.userinfo_destroy_content)
                .setConfirm(R.string.userinfo_destroy_sure)
                .setConfirmBgResource(R.drawable.dialog_message_right_red_button)
                .setCancelable(false)
                .setCancel(R.string.userinfo_destroy_cancel)
                .setonConfirmListener {
                    val params: MutableMap<String, Any> = LinkedHashMap()
                    params["Soure-Id"] = 8
                    // The local account is cleared only once the server has deleted it; a failure
                    // shows its message and keeps the user signed in.
                    LoginServiceProvider.getLoginService().destroyAccount(params, this) {
                        UserServiceProvider.getUserService().clearUserInfo()
                        LocalBroadcastManager.getInstance(this)
                            .sendBroadcast(Intent().setAction("action_user_logout"))
                        TipsToast.showTips(getStringFromResource(R.string.userinfo_destroy_success))
                        finish()
                    }
                }
                .setonCancelListener {  }
                .show()
        }

        mBinding.userNameGroup.click {
            // Request code 1010 matches the rename branch in onActivityResult.
            ARouter.getInstance().build("/main/activity/SetNameActivity")
                .withString("type", "setUserName")
                .withString("readName", userInfo?.user_name)
                .navigation(this, 1010)
        }

        mBinding.userAvatarGroup.click {
            // Request code 1011 matches the avatar branch in onActivityResult.
            this.startActivityForResult(
                Intent(this, UserAvatarActivity::class.java),
                1011
            )
        }

        // When bound, this shows the linked WeChat name, or an empty string if it is absent. When
        // not bound, it shows the unbind label. The getUserInfoResult observer repeats this
        // choice.
        mBinding.userinfoWechat.text = if (userInfo?.binding_wechat == true) userInfo.open_user_info?.user_name
            ?: "" else getStringFromResource(R.string.userinfo_wechat_unbind)
        mBinding.userinfoWechatGroup.click {
            // This is reread at click time, so a bind or unbind done since initView picks the
            // right branch.
            val userInfo = UserServiceProvider.getUserInfo()
            if (userInfo?.binding_wechat == true ) {
                MessageDialog.Builder(this)
                    .setTitle("确认解绑")
                    .setMessage("解绑后将无法使用微信号登录，微信小助手的信息也无法同步到您的账户")
                    .setConfirm("确认解绑")
                    .setConfirmBgResource(R.drawable.dialog_message_right_red_button)
                    .setCancelable(false)
                    .setCancel(R.string.userinfo_destroy_cancel)
                    .setonConfirmListener {
                        // The unbindWechatResult observer in initData dismisses this loading
                        // indicator, whether the unbind succeeds or fails.
                        showLoading("正在解绑...")
                        mViewModel.unbindWechat(mutableMapOf<String, Any>().apply {
                            this["sub_source"] = 801
                            this["source"] = 8
                            // A missing union id is sent as an empty string rather than omitted.
                            this["unionid"] = userInfo.union_id ?: ""
                        })
                    }
                    .setonCancelListener {  }
                    .show()
            } else {
                // Its outcome arrives through the listener registered in onCreate.
                LoginServiceProvider.getLoginService().loginByWechatSDK(this, true)
            }
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.unbindWechatResult.observe(this) {
            dismissLoading()
            if (it) {
                // After a successful unbind the profile is fetched again, and the new state
                // reaches the screen through getUserInfoResult.
                mViewModel.getUserInfo()
            } else {
                TipsToast.showTips("解绑失败")
            }
        }

        mViewModel.getUserInfoResult.observe(this) {
            // The emitted value is ignored; the row is redrawn from the cached user info.
            val userInfo = UserServiceProvider.getUserInfo()
            if (userInfo?.binding_wechat == true) {
                // This tip appears on every refresh that finds WeChat bound, so both a new bind
                // and an unbind that left the binding in place show it.
                TipsToast.showSuccessTips("绑定成功")
                mBinding.userinfoWechat.text = userInfo.open_user_info?.user_name ?: ""
            } else {
                mBinding.userinfoWechat.text = getStringFromResource(R.string.userinfo_wechat_unbind)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and non-OK results leave the views unchanged.
        if (requestCode == 1010 && resultCode == Activity.RESULT_OK) {
            mBinding.userName.text = UserServiceProvider.getUserInfo()?.user_name
        } else if (requestCode == 1011 && resultCode == Activity.RESULT_OK) {
            mBinding.userAvatar.setUrlCircle(UserServiceProvider.getUserInfo()?.icon, R.mipmap.avatar)
        }
    }

    /**
     * The result string is ignored; refreshing the profile lets the getUserInfoResult observer
     * show the new binding.
     */
    override fun onLoginSuccess(result: String) {
        mViewModel.getUserInfo()
    }

    override fun onLoginFailure(error: Int, errorMessage: String) {
        TipsToast.showFailedTips("绑定失败")
    }
}
