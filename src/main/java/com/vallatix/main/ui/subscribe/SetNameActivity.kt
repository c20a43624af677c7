/*
 * Edits one line of text in a mode picked by the "type" intent extra, which sets the title and
 * hint in initView and later decides what the confirm button does in initListener. In two of the
 * modes, text watchers cap the input by a weighted length. The confirm action either returns the
 * text to the caller right away or hands it to SetNameViewModel, whose LiveData observers
 * broadcast the change, set the result and finish. The type field must be assigned before
 * initListener runs, because the click handler reads it on every tap.
 */
package com.vallatix.main.ui.subscribe

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.base.BaseMvvmActivity
import com.vallatix.framework.ext.click
import com.vallatix.framework.ext.visible
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.main.R
import com.vallatix.main.databinding.ActivitySetNameBinding
import com.vallatix.main.ui.home.viewmodel.SetNameViewModel

/**
 * The screen is opened through this router path, and it reports back to its caller with setResult
 * before it finishes.
 */
@Route(path = "/main/activity/SetNameActivity")
class SetNameActivity : BaseMvvmActivity<ActivitySetNameBinding, SetNameViewModel>() {

    /**
     * Built on first use, which is either the delayed keyboard request or onDestroy.
     */
    val imm: InputMethodManager by lazy {
        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * Stays empty when the extra is missing. An empty or unrecognised type matches no branch
     * below, so no title or hint is set, but confirming still returns the text as "readName".
     */
    private var type: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        type = intent.getStringExtra("type") ?: ""
        when {
            // This mode has no length watcher, and it prefills the field with the caller's current
            // name when one is given.
            type == "setSubscribeName" -> {
                val readName = intent.getStringExtra("readName")
                mBinding.titleBar.setMiddleText(getStringFromResource(R.string.set_name_title))

                if (readName.isNullOrEmpty()) {
                    mBinding.etContent.hint = getStringFromResource(R.string.set_name_title_hint)
                } else {
                    mBinding.etContent.setText(readName)
                }
            }
            type == "setTitleKeyName" -> {
                mBinding.titleBar.setMiddleText(getStringFromResource(R.string.set_keyword))
                mBinding.etContent.hint = getStringFromResource(R.string.set_keyword_prompt)
            }
            // A tag name is capped at a weighted length of 30, where characters matching the CJK
            // range count two and every other character counts one.
            type == "setLibraryTagName" -> {
                mBinding.titleBar.setMiddleText(getStringFromResource(R.string.set_new_tag))
                mBinding.etContent.hint = getStringFromResource(R.string.set_tag_hint)
                // This watcher is added before initListener adds its own, so the truncation runs
                // first on each edit.
                mBinding.etContent.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // The first pass only measures the whole text, so the rest of the work is
                        // skipped when the text is within the limit.
                        var k = s.toString()
                        var strLen = 0
                        for (i in k.indices) {
                            strLen += if (("" + k[i]).matches("[一-龥]".toRegex())) {
                                //如果当前是中文，则长度+2
                                2
                            } else {
                                //其他字符长度+1
                                1
                            }
                        }
                        //如果当前长度大于30，则截断到不超过30的位置
                        if (strLen > 30) {
                            // The second pass re-measures from the start and cuts the text just
                            // before the first character that pushes the total past 30. For
                            // example, 14 CJK characters (weight 28) followed by "abc" reach 31 at
                            // "c", so the text is cut to the 14 characters plus "ab", exactly 30.
                            // With 29 followed by one CJK character the total would be 31, so that
                            // character is dropped and the result stays at 29.
                            strLen = 0
                            for (i in k.indices) {
                                strLen += if (("" + k[i]).matches("[一-龥]".toRegex())) {
                                    2
                                } else {
                                    1
                                }
                                // While the total is within the limit the loop continues. The
                                // first overflow replaces k with the prefix and breaks, so at most
                                // one cut is made.
                                k = if (strLen > 30) {
                                    k.substring(0, i)
                                } else {
                                    continue
                                }
                                break
                            }
                            // setText fires the watchers again, but the cut text is within the
                            // limit, so the second call stops after the first pass instead of
                            // looping.
                            mBinding.etContent.setText(k)
                            // Puts the cursor at the end, since setText moves it.
                            mBinding.etContent.setSelection(k.length)
                            // The toast is shown once for each cut, after the text has been
                            // replaced.
                            TipsToast.showTips(getStringFromResource(R.string.set_tag_toolong_tips))
                            return
                        }
                    }
                })
            }
            // A user name uses the same weighted counting with a limit of 32, and it reuses the
            // tag-length message.
            type == "setUserName" -> {
                mBinding.titleBar.setMiddleText(getStringFromResource(R.string.mine_set_username_title))
                mBinding.etContent.hint = getStringFromResource(R.string.mine_set_username_hint)
                mBinding.etContent.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        var k = s.toString()
                        var strLen = 0
                        for (i in k.indices) {
                            strLen += if (("" + k[i]).matches("[一-龥]".toRegex())) {
                                //如果当前是中文，则长度+2
                                2
                            } else {
                                //其他字符长度+1
                                1
                            }
                        }
                        //如果当前长度大于32，则截断到不超过32的位置
                        if (strLen > 32) {
                            // Same two-pass cut as the tag mode, with 32 as the threshold. For
                            // example, 16 CJK characters (32) followed by "a" reach 33, so the
                            // result is the 16 characters alone.
                            strLen = 0
                            for (i in k.indices) {
                                strLen += if (("" + k[i]).matches("[一-龥]".toRegex())) {
                                    2
                                } else {
                                    1
                                }
                                k = if (strLen > 32) {
                                    k.substring(0, i)
                                } else {
                                    continue
                                }
                                break
                            }
                            mBinding.etContent.setText(k)
                            mBinding.etContent.setSelection(k.length)
                            TipsToast.showTips(getStringFromResource(R.string.set_tag_toolong_tips))
                            return
                        }
                    }
                })

                // The prefill comes after the watcher is registered, so a passed-in name over 32
                // is cut and the toast appears as soon as the screen opens.
                val readName = intent.getStringExtra("readName")

                if (readName.isNullOrEmpty()) {
                    mBinding.etContent.hint = getStringFromResource(R.string.mine_set_username_hint)
                } else {
                    mBinding.etContent.setText(readName)
                }
            }
        }
        // Focus is requested now, but the soft keyboard request is deferred by 200 ms rather than
        // made during initView.
        mBinding.etContent.requestFocus()
        mBinding.etContent.postDelayed({
            imm.showSoftInput(
                mBinding.etContent,
                InputMethodManager.SHOW_IMPLICIT
            )
        }, 200)
        // The confirm text starts in brand_color_5. The watcher in initListener only switches it
        // between text_disable and brand_color_6 after the first edit.
        mBinding.titleBar.setRightText(getStringFromResource(R.string.determine))
        mBinding.titleBar.rightTextColor = getColor(com.vallatix.common.R.color.brand_color_5)
        mBinding.titleBar.rightTextView.visible()

        // Must come after type is assigned above, since the click handler branches on it.
        initListener()

        // Shows or hides the loading indicator while a view-model request is in progress.
        mViewModel._uiState.observe(this) { s ->
            if (s.isLoading) {
                showLoading()
            } else {
                dismissLoading()
            }
        }

        //返回标签化数据
        mViewModel.libraryTagInfoLiveData.observe(this) {
            // A null value is ignored. A non-null tag first triggers a refresh broadcast for the
            // tag list, and is then returned as "tagInfo".
            it?.run {
                //刷新标签列表
                LocalBroadcastManager.getInstance(this@SetNameActivity)
                    .sendBroadcast(Intent("action_mylibrary_refresh_tagList"))
                val intent = Intent()
                intent.putExtra("tagInfo", it)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        //改用户名
        mViewModel.userInfoUpdateLiveData.observe(this) {
            // Only true acts. The stored user info, if any, takes the name currently in the field
            // and is saved before the change broadcast and the result are sent.
            if (it) {
                //更新并保存用户信息
                val userInfo = UserServiceProvider.getUserInfo()
                if (userInfo != null) {
                    userInfo.user_name = mBinding.etContent.text.toString()
                    UserServiceProvider.getUserService().saveUserInfo(userInfo, false)
                }
                //广播用户信息变更
                LocalBroadcastManager.getInstance(this@SetNameActivity)
                    .sendBroadcast(Intent("action_userinfo_change"))
                //通知修改页面
                val intent = Intent()
                intent.putExtra("readName", mBinding.etContent.text.toString())
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Wires the confirm button and the watcher that recolours it. It is called once from initView.
     */
    private fun initListener() {
        mBinding.titleBar.rightTextView.click {
            // An empty field makes the tap do nothing. Whitespace-only text is not empty and is
            // accepted.
            if (!TextUtils.isEmpty(mBinding.etContent.text)) {
                // Tag creation and user-name changes do not finish here, because the observers in
                // initView do that once the view model posts a result.
                if (type == "setLibraryTagName") {//新建标签需要请求网络，所以不在本页面处理
                    mViewModel.createLibraryTag(mBinding.etContent.text.toString())
                } else if (type == "setUserName") {//修改用户名需要请求网络，所以不在本页面处理
                    mViewModel.updateUserInfo(mBinding.etContent.text.toString())
                } else {
                    // The remaining modes return the text directly to the caller as "readName".
                    val intent = Intent()
                    intent.putExtra("readName", mBinding.etContent.text.toString())
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }

        mBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Recolours the confirm text on every edit, including the setText calls made by the
            // truncating watchers.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isEmpty()) {
                    mBinding.titleBar.rightTextColor =
                        getColor(com.vallatix.common.R.color.text_disable)
                } else {
                    mBinding.titleBar.rightTextColor =
                        getColor(com.vallatix.common.R.color.brand_color_6)
                }
            }
        })
    }

    /**
     * Hides the keyboard and turns off showing it on focus while the screen is torn down. Any
     * exception from the window token or binding is printed, not rethrown.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            imm.hideSoftInputFromWindow(
                mBinding.etContent.windowToken,
                0
            )
            mBinding.etContent.showSoftInputOnFocus = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
