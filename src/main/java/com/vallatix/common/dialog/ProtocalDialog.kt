/*
 * Builds a centered dialog with a title, a message and two buttons, where the message can contain
 * tappable phrases that open a web page. The Builder inflates the layout once, and each setter
 * writes straight into the bound views and returns the Builder for chaining. create() hides an
 * empty title and then hands off to the base dialog. The button listeners call the caller's lambda
 * with the built dialog and then dismiss it unless auto-dismiss was turned off.
 * ClickLinkMovementMethod passes taps to the phrase spans and clears the leftover selection.
 */
package com.vallatix.common.dialog

import android.app.Dialog
import android.graphics.Color
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.vallatix.common.activity.CommonWebViewActivity
import com.vallatix.common.databinding.DialogAgreementBinding
import com.vallatix.framework.base.BaseDialog
import com.vallatix.framework.ext.onClick
import com.vallatix.framework.manager.AppManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

@Suppress("NAME_SHADOWING")
class ProtocalDialog(context: FragmentActivity) : BaseDialog(context) {
    class Builder(private val contextActivity: FragmentActivity) : BaseDialog.Builder<Builder>(contextActivity) {

        /**
         * Inflated when the Builder is constructed, so every setter can fill views before any
         * dialog exists.
         */
        private val mBinding: DialogAgreementBinding = DialogAgreementBinding.inflate(LayoutInflater.from(contextActivity))
        /**
         * Read when a button is tapped, not when a listener is set, so setAutoDismiss works
         * whether it is called before or after the listener setters.
         */
        private var mAutoDismiss = true

        init {
            setContentView(mBinding.root)
            // The width is 80% of the screen, truncated; for example, 1080 px gives 864 px.
            setWidth((AppManager.screenWidthPx * 0.80).toInt())
            setAnimStyle(android.R.style.Animation_Toast)
            setGravity(Gravity.CENTER)
        }

        fun setTitle(id: Int): Builder {
            return setTitle(getText(id))
        }

        fun setTitle(text: CharSequence?): Builder {
            mBinding.tvDialogMessageTitle.text = text
            return this
        }

        fun setMessage(id: Int): Builder {
            return setMessage(getText(id))
        }

        fun setMessage(text: CharSequence?): Builder {
            mBinding.tvDialogMessageMessage.text = text
            return this
        }

        /**
         * Each map key is a phrase to find in content, and its value is the URL opened with that
         * phrase as the page title. Only the first place a phrase appears is linked, because
         * setClickableSpan uses indexOf.
         */
        fun setMessage(content: String,protocolMap:Map<String, String>): Builder {
            val spannableString = SpannableString(content)
            protocolMap.forEach { key, value -> setClickableSpan(spannableString,key,value)  }
            // Without a link movement method the TextView does not pass taps to the
            // ClickableSpans.
            mBinding.tvDialogMessageMessage.movementMethod = ClickLinkMovementMethod
            mBinding.tvDialogMessageMessage.setText(spannableString)
            return this
        }

        fun setCancel(id: Int): Builder {
            return setCancel(getText(id))
        }

        fun setCancel(text: CharSequence?): Builder {
            mBinding.tvDialogCancel.text = text
            // A null or empty label hides the cancel button entirely rather than showing a blank
            // one.
            mBinding.tvDialogCancel.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            return this
        }

        fun setConfirm(id: Int): Builder {
            return setConfirm(getText(id))
        }

        fun setConfirm(text: CharSequence?): Builder {
            mBinding.tvDialogConfirm.text = text
            return this
        }

        fun setConfirmTxtColor(color: Int): Builder {
            mBinding.tvDialogConfirm.setTextColor(color)
            return this
        }

        fun setCancelTextColor(color: Int): Builder {
            mBinding.tvDialogCancel.setTextColor(color)
            return this
        }

        fun setAutoDismiss(dismiss: Boolean): Builder {
            mAutoDismiss = dismiss
            return this
        }


        /**
         * getDialog() is evaluated at tap time, so it returns the dialog built later by create().
         * The caller's lambda runs before any auto-dismiss.
         */
        fun setonConfirmListener(onConfirm: (Dialog?) -> Unit): Builder {
            mBinding.tvDialogConfirm.onClick(block = {
                onConfirm(getDialog())
                if (mAutoDismiss) getDialog()?.dismiss()
            })
            return this
        }

        fun setonCancelListener(onCancel: (Dialog?) -> Unit): Builder {
            mBinding.tvDialogCancel.onClick(block = {
                onCancel(getDialog())
                if (mAutoDismiss) getDialog()?.dismiss()
            })
            return this
        }

        override fun create(): BaseDialog {
            // The check runs only here, so a title set after create() does not bring back a hidden
            // title view.
            if (mBinding.tvDialogMessageTitle.text.isNullOrEmpty()) mBinding.tvDialogMessageTitle.visibility = View.GONE
            return super.create()
        }


        /**
         * The phrase must occur in the text. If it does not, indexOf gives -1 as the start index,
         * which setSpan rejects.
         */
        private fun setClickableSpan(spannableString: SpannableString,protocolName:String,protocolUrl:String) {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    CommonWebViewActivity.start(contextActivity,protocolName, protocolUrl)
                    // Reports the tap to the analytics SDK's view-click tracking, because the
                    // span's click does not go through a normal View listener.
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#366EF4")
                    // Removes the default link underline and background so that only the color
                    // marks the phrase.
                    ds.isUnderlineText = false
                    ds.bgColor = Color.TRANSPARENT
                }
            }
            val startIndex = spannableString.indexOf(protocolName)
            val endIndex = startIndex + protocolName.length
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the phrase from
            // growing the spans.
            spannableString.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#03A9F4")), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

    }

    /**
     * A single stateless instance shared by every dialog's message view.
     */
    object ClickLinkMovementMethod : LinkMovementMethod() {
        //点击时不要高亮
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            // The parent class dispatches the tap to the span and leaves a selection over it.
            // Clearing that selection once the finger lifts removes it again.
            val ret = super.onTouchEvent(widget, buffer, event)
            if (event.action == MotionEvent.ACTION_UP) {
                Selection.removeSelection(buffer)
            }
            return ret
        }
    }
}
