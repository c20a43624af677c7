/*
 * Bottom-sheet dialog listing the avatar sources: camera, album, default avatar and an optional
 * wechat entry. Each option passes its TYPE_ constant to the onClick lambda and then dismisses the
 * sheet, so the caller decides what each choice does. show() widens the window to full width
 * before the sheet appears.
 */
package com.vallatix.user.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vallatix.user.R
import com.vallatix.user.databinding.DialogUpdateUserAvatorBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 更新用户头像选项对话框
 * @param context
 * @param isShowWeChat 是否显示微信选项，true显示，false不显示
 *
 */
class UpdateUserAvatorDialog(context: Context, val isShowWeChat: Boolean, val onClick: (type: Int) -> Unit) :
    BottomSheetDialog(context,R.style.bottom_dialog) {
    /**
     * Codes delivered to onClick; callers switch on these exact values.
     */
    companion object{
        //打开相机
        const val TYPE_TAKE_PHOTO = 1
        //打开相册
        const val TYPE_SELECT_PICTURE = 2
        //使用默认头像
        const val TYPE_USE_DEFAULT = 3
        //微信头像
        const val TYPE_SYNC_WECHAT = 4
    }
    /**
     * Assigned in onCreate, so it stays null until the dialog is first created.
     */
    var mBinding: DialogUpdateUserAvatorBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewBinding = DialogUpdateUserAvatorBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        mBinding = viewBinding
        setContentView(viewBinding.root)
        viewBinding?.apply {
            // GONE rather than INVISIBLE, so the hidden wechat row takes no space in the sheet.
            optionSyncWechat.visibility = if(isShowWeChat){
                View.VISIBLE
            }else{
                View.GONE
            }
            optionTakePhoto.setOnClickListener {
                // The callback runs before dismiss(), so the caller acts on the choice while the
                // sheet is still attached.
                onClick.invoke(TYPE_TAKE_PHOTO)
                dismiss()
            }
            optionSelectFromAlbum.setOnClickListener {
                onClick.invoke(TYPE_SELECT_PICTURE)
                dismiss()
            }
            optionDefaultAvatar.setOnClickListener {
                onClick.invoke(TYPE_USE_DEFAULT)
                dismiss()
            }
            optionSyncWechat.setOnClickListener {
                onClick.invoke(TYPE_SYNC_WECHAT)
                dismiss()
            }
        }


    }

    override fun show() {
        // Width is set to MATCH_PARENT and the decor padding cleared before super.show(), so the
        // sheet appears edge to edge on first display.
        context.setTheme(R.style.bottom_dialog)
        val attr = this.window?.attributes
        attr?.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.window?.decorView?.setPadding(0, 0, 0, 0)
        this.window?.attributes = attr
        super.show()
    }
}
