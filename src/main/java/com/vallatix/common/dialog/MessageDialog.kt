/*
 * Builds a centred message dialog from DialogMessageBinding on top of BaseDialog.Builder. The
 * constructor inflates the layout, sets it as content at 80% of the screen width and wires both
 * buttons to dismiss. The setters then change text, visibility and handlers, each returning the
 * builder so that calls chain.
 */
package com.vallatix.common.dialog

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.vallatix.common.R
import com.vallatix.common.databinding.DialogMessageBinding
import com.vallatix.framework.base.BaseDialog
import com.vallatix.framework.ext.onClick
import com.vallatix.framework.ext.visible
import com.vallatix.framework.manager.AppManager

/**
 *    描述：消息确认弹窗（标题、内容、取消和确定）
 */
class MessageDialog {

    /**
     * Title and message show once set. The cancel button hides for an empty text. Confirm and
     * cancel run their listener, then dismiss the dialog.
     */
    class Builder(activity: Activity) : BaseDialog.Builder<Builder>(activity) {
        private val mBinding: DialogMessageBinding =
            DialogMessageBinding.inflate(LayoutInflater.from(activity))

        init {
            setContentView(mBinding.root)
            // 80% of the width reported by AppManager, truncated: a 1080 px screen gives 864 px.
            setWidth((AppManager.screenWidthPx * 0.8).toInt())
            setGravity(Gravity.CENTER)
            // These are the default handlers: with no listener set, either button still closes the
            // dialog.
            mBinding.tvDialogMessageConfirm.onClick { getDialog()?.dismiss() }
            mBinding.tvDialogMessageCancel.onClick { getDialog()?.dismiss() }
        }

        fun setTitle(@StringRes resId: Int): Builder {
            return setTitle(getText(resId))
        }

        fun setTitle(text: CharSequence?): Builder {
            mBinding.tvDialogMessageTitle.visible()
            mBinding.tvDialogMessageTitle.text = text
            return this
        }

        fun setMessage(@StringRes resId: Int): Builder {
            return setMessage(getText(resId))
        }

        fun setMessage(text: CharSequence?): Builder {
            mBinding.tvDialogMessageMessage.visible()
            mBinding.tvDialogMessageMessage.text = text
            return this
        }

        fun setCancel(@StringRes resId: Int): Builder {
            return setCancel(getText(resId))
        }

        fun setCancel(text: CharSequence?): Builder {
            mBinding.tvDialogMessageCancel.text = text
            // TextUtils.isEmpty treats null and "" alike, so setCancel(null) or setCancel("")
            // hides the button and leaves confirm alone. Any other text sets it visible again.
            mBinding.tvDialogMessageCancel.visibility =
                if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
            return this
        }

        fun setConfirm(@StringRes resId: Int): Builder {
            return setConfirm(getText(resId))
        }

        fun setConfirm(text: CharSequence?): Builder {
            // Unlike setCancel, this never changes visibility, so confirm stays shown even for
            // empty text.
            mBinding.tvDialogMessageConfirm.text = text
            return this
        }

        fun setConfirmBgResource(resId: Int): Builder {
            mBinding.tvDialogMessageConfirm.background = ContextCompat.getDrawable(context, resId)
            return this
        }

        fun setonConfirmListener(onConfirm: ((dialog: Dialog?) -> Unit)): Builder {
            // The listener runs first and the dialog is dismissed after, so the listener can still
            // read the open dialog. getDialog() is nullable, so the callback must accept null.
            mBinding.tvDialogMessageConfirm.onClick {
                onConfirm(getDialog())
                getDialog()?.dismiss()
            }
            return this
        }

        fun setonCancelListener(onCancel: ((dialog: Dialog?) -> Unit)): Builder {
            mBinding.tvDialogMessageCancel.onClick {
                onCancel(getDialog())
                getDialog()?.dismiss()
            }
            return this
        }
    }
}
