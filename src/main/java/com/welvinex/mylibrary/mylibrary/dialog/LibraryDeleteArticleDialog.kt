/*
 * Bottom sheet asking to confirm a delete, styled with R.style.bottom_dialog. The binding is
 * inflated in onCreate, so mBinding stays null until the dialog is first created.
 */
package com.welvinex.mylibrary.mylibrary.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.vallatix.framework.ext.click
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welvinex.mylibrary.R
import com.welvinex.mylibrary.databinding.DialogDeleteArticleBinding

//   删除文章确认弹窗: button1 deletes, then the sheet closes
class LibraryDeleteArticleDialog(context: Context, val onConfirm: () -> Unit) : BottomSheetDialog(context, R.style.bottom_dialog) {
    var mBinding: DialogDeleteArticleBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DialogDeleteArticleBinding.inflate(LayoutInflater.from(context))
        mBinding?.let {
            setContentView(it.root)
            // onConfirm runs before dismiss, so the caller's action starts while the sheet is
            // still showing.
            it.button1.click {
                onConfirm()
                dismiss()
            }
        }
    }
}
