/*
 * Builds a message dialog through AutoShowDialog.Builder, which extends BaseDialog.Builder and
 * fills a bound layout. The layout holds an optional title, message, extra view, confirm and
 * cancel buttons, and a close icon. The outer AlertDialog subclass adds nothing, so all
 * configuration happens on the builder. Each click handler passes the current dialog to the
 * caller's callback and then dismisses it if mAutoDismiss is set. That flag is read at click time,
 * so setAutoDismiss may be called before or after the listeners.
 */
package com.vallatix.common.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.vallatix.common.R
import com.vallatix.common.databinding.DialogAutoContentBinding
import com.vallatix.framework.base.BaseDialog
import com.vallatix.framework.ext.click
import com.vallatix.framework.ext.onClick
import com.vallatix.framework.ext.visible
import com.vallatix.framework.manager.AppManager

/**
 *    描述：自动弹窗
 */
class AutoShowDialog(context: Activity) :
    AlertDialog(context) {

    class Builder(activity: Activity, contentView: View? = null) :
        BaseDialog.Builder<Builder>(activity) {
        /**
         * The binding is inflated with no parent so that its root can be handed to setContentView.
         */
        private val mBinding: DialogAutoContentBinding =
            DialogAutoContentBinding.inflate(LayoutInflater.from(activity))
        private var mAutoDismiss: Boolean = true

        init {
            setContentView(mBinding.root)
            // Width is 80% of screen width, truncated: a 1080 px screen gives 864 px.
            setWidth((AppManager.screenWidthPx * 0.8).toInt())
            setGravity(Gravity.CENTER)

            /*添加contentView*/
            if (contentView != null) {
                // The group is made visible before the caller's view is added. Without a view, the
                // group keeps the visibility the layout gives it.
                mBinding.contentGroup.visible()
                mBinding.contentGroup.addView(contentView)
            }

            // This default close handler only dismisses, and only when auto dismiss is on. It runs
            // no callback.
            mBinding.icClose.click {
                if (mAutoDismiss) {
                    // The ?. call skips dismiss when getDialog() returns null.
                    getDialog()?.dismiss()
                }

            }
        }

        fun setTitle(@StringRes resId: Int): Builder {
            return setTitle(getText(resId))
        }

        /**
         * 设置标题
         */
        fun setTitle(text: CharSequence?): Builder {
            mBinding.tvDialogMessageTitle.visible()
            mBinding.tvDialogMessageTitle.text = text
            return this
        }

        fun setMessage(@StringRes resId: Int): Builder {
            return setMessage(getText(resId))
        }

        /**
         * 设置内容
         */
        fun setMessage(text: CharSequence?): Builder {
            mBinding.tvDialogMessageMessage.visible()
            mBinding.tvDialogMessageMessage.text = text
            return this
        }

        fun setCancel(@StringRes resId: Int): Builder {
            return setCancel(getText(resId))
        }

        /**
         * 设置取消按钮
         */
        fun setCancel(text: CharSequence?): Builder {
            mBinding.tvDialogMessageCancel.text = text
            // visible is true for null or empty text, and that case hides the button.
            // setCancel("") removes it, while setCancel("No") shows it.
            val visible = TextUtils.isEmpty(text)
            mBinding.tvDialogMessageCancel.visibility =
                if (visible) View.GONE else View.VISIBLE
            return this
        }

        fun setConfirm(@StringRes resId: Int): Builder {
            return setConfirm(getText(resId))
        }

        /**
         * 设置确定按钮
         */
        fun setConfirm(text: CharSequence?): Builder {
            mBinding.tvDialogMessageConfirm.text = text
            // This resets the background to dialog_message_right_button, so setConfirmBgResource
            // must come after setConfirm for its drawable to remain.
            mBinding.tvDialogMessageConfirm.background =
                ContextCompat.getDrawable(context, R.drawable.dialog_message_right_button)
            return this
        }

        /**
         * 设置确定按钮背景
         */
        fun setConfirmBgResource(resId: Int): Builder {
            mBinding.tvDialogMessageConfirm.background = ContextCompat.getDrawable(context, resId)
            return this
        }


        /**
         * 设置确定按钮字体颜色
         */
        fun setConfirmTxtColor(color: Int): Builder {
            mBinding.tvDialogMessageConfirm.setTextColor(color)
            return this
        }

        /**
         * 设置取消按钮字体颜色
         */
        fun setCancelTextColor(color: Int): Builder {
            mBinding.tvDialogMessageCancel.setTextColor(color)
            return this
        }

        /**
         * 设置是否可以自动隐藏弹窗
         */
        fun setAutoDismiss(dismiss: Boolean): Builder {
            this.mAutoDismiss = dismiss
            return this
        }

        /**
         * The callback receives the dialog before any dismiss. With auto dismiss off, the callback
         * must close the dialog itself.
         */
        fun setonConfirmListener(onConfirm: ((dialog: Dialog?) -> Unit)): Builder {
            mBinding.tvDialogMessageConfirm.onClick {
                onConfirm(getDialog())
                if (mAutoDismiss) {
                    getDialog()?.dismiss()
                }
            }
            return this
        }

        fun setonCancelListener(onCancel: ((dialog: Dialog?) -> Unit)): Builder {
            mBinding.tvDialogMessageCancel.onClick {
                onCancel(getDialog())
                if (mAutoDismiss) {
                    getDialog()?.dismiss()
                }
            }
            return this
        }

        /**
         * The close icon runs the callback and then dismisses when auto dismiss is on, in the same
         * way as the button listeners.
         */
        fun setIconCloseListener(onCancel: ((dialog: Dialog?) -> Unit)): Builder {
            mBinding.icClose.onClick {
                onCancel(getDialog())
                if (mAutoDismiss) {
                    getDialog()?.dismiss()
                }
            }
            return this
        }
    }

}
