/*
 * Shows a bottom sheet with three buttons for managing a subscription, and each button reports one
 * action code through onClick and then closes the sheet. The first button switches between
 * TYPE_TOP and TYPE_CANCEL_TOP depending on attention. The second reports TYPE_EDIT and the third
 * reports TYPE_DELETE. The label and icon of the first button are fixed from attention in
 * onCreate.
 */
package com.vallatix.main.ui.home.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.main.R
import com.vallatix.main.databinding.DialogSelectSubscriptionBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class ManageSubscriptionDialog(
    context: Context,
    var attention: Boolean,
    var canCancel: Boolean,
    val onClick: (Int) -> Unit
) : BottomSheetDialog(context, R.style.bottom_dialog) {
    companion object {
        const val TYPE_TOP = 1
        const val TYPE_CANCEL_TOP = 2
        const val TYPE_DELETE = 3
        const val TYPE_EDIT = 4
    }

    var mBinding: DialogSelectSubscriptionBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mBinding = DialogSelectSubscriptionBinding.inflate(inflater)
        mBinding?.root?.let {
            setContentView(it)
        }
        mBinding?.apply {
            // For example, with attention true the first button offers cancelling and its click
            // sends 2, and with false it offers adding and its click sends 1.
            if(attention){
                button1.text = getStringFromResource(R.string.manage_dialog_btn_cancel_attention)
                button1.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.main_all_dialog_cancel_up,
                    0
                )
            } else {
                button1.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.main_all_dialog_up,
                    0
                )
                button1.text = getStringFromResource(R.string.manage_dialog_btn_add_attention)
            }

            button1.setOnClickListener {
                // attention is read again when the button is clicked, so changing it after
                // onCreate changes the code that is sent but not the label already shown.
                onClick.invoke(if (attention) TYPE_CANCEL_TOP else TYPE_TOP)
                dismiss()
            }

            button2.setOnClickListener {
                onClick.invoke(TYPE_EDIT)
                dismiss()
            }

            button3.setOnClickListener {
                onClick.invoke(TYPE_DELETE)
                dismiss()
            }
        }
    }

    override fun show() {
        context.setTheme(R.style.bottom_dialog)
        val window = window
        val lp = window?.attributes
        // Only the width is forced to match the parent, and the height is left as the window
        // already had it.
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes = lp

        super.show()
    }
}
