/*
 * Builds a modal dialog whose title, body and button labels are set through chainable setters.
 * Each setter returns the same instance. The init block inflates the layout, sizes the window and
 * binds the views, so every setter relies on those fields already being assigned. Each button runs
 * its optional callback and then dismisses the dialog. setAgreementContent turns named phrases in
 * the body into tappable links, and ClickLinkMovementMethod delivers those taps.
 */
package com.vallatix.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.vallatix.common.R
import com.vallatix.common.activity.CommonWebViewActivity
import com.vallatix.framework.manager.AppManager

class AgreementDialog(context: Context) : Dialog(context) {
    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    private lateinit var btnPositive: TextView
    private lateinit var btnNegative: TextView

    private var negativeButtonClickListener: (() -> Unit)? = null
    private var positiveButtonClickListener: (() -> Unit)? = null

    init {

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_agreement, null)
        setContentView(view)
        // A transparent window background leaves only the inflated layout's own drawing visible
        // around the content.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Width is 84% of AppManager.screenWidthPx, truncated to an Int. A 1080 px screen gives
        // 907 px, and the height follows the content.
        window?.setLayout(
            (AppManager.screenWidthPx * 0.84f).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)

        // The !! turns a missing view id into a NullPointerException during construction, not a
        // later failure inside a setter.
        tvTitle = findViewById<TextView>(R.id.tv_dialog_message_title)!!
        tvContent = findViewById<TextView>(R.id.tv_dialog_message_message)!!
        btnPositive = view.findViewById<TextView>(R.id.tv_dialog_confirm)!!
        btnNegative = view.findViewById<TextView>(R.id.tv_dialog_cancel)!!

        // The listener field is read at click time, so a listener set after construction still
        // takes effect. Dismiss runs even when no listener was set.
        btnPositive.setOnClickListener {
            positiveButtonClickListener?.invoke()
            dismiss()
        }
        btnNegative.setOnClickListener {
            negativeButtonClickListener?.invoke()
            dismiss()
        }
    }

    fun setTitle(content: String): AgreementDialog {
        tvTitle.text = content
        return this
    }

    fun setContent(content: String): AgreementDialog {
        tvContent.text = content
        return this
    }

    fun setBtnPositive(content: String): AgreementDialog {
        btnPositive.text = content
        return this
    }

    fun setBtnNegative(content: String): AgreementDialog {
        btnNegative.text = content
        return this
    }

    fun setOnPositiveButtonClickListener(listener: () -> Unit): AgreementDialog {
        positiveButtonClickListener = listener
        return this
    }

    fun setOnNegativeButtonClickListener(listener: () -> Unit): AgreementDialog {
        negativeButtonClickListener = listener
        return this
    }

    fun setAgreementContent(
        content: String,
        protocolMap: Map<String, String>
    ): AgreementDialog {
        // Any exception while building spans, including one for a phrase that is absent from
        // content, falls back to plain text with no links and no padding change.
        try {
            val spannableString = SpannableString(content)
            protocolMap.forEach {
                setClickableSpan(spannableString, it.key, it.value)
            }

            tvContent.text = spannableString
            // Without a LinkMovementMethod, the TextView would not pass taps on to the
            // ClickableSpans.
            tvContent.movementMethod = ClickLinkMovementMethod
            tvContent.setPadding(50, 50, 50, 50)
        } catch (e: Exception) {
            tvContent.text = content
        }
        return this
    }

    fun showDialog() {
        show()
    }

    /**
     * When false, the back key and taps outside the window no longer close the dialog, so only the
     * two buttons can.
     */
    fun setCancelableStats(isCancelable: Boolean): AgreementDialog {
        setCancelable(isCancelable)
        return this
    }

    private fun setClickableSpan(
        spannableString: SpannableString,
        linkName: String,
        linkWebUrl: String
    ) {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                CommonWebViewActivity.start(context, linkName, linkWebUrl)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(context, R.color.brand_color_7)
                ds.isUnderlineText = false
                ds.bgColor = Color.TRANSPARENT
            }
        }
        // Only the first occurrence of the phrase is linked. For content "Read the Terms" and
        // phrase "Terms", start is 9 and the span covers 9 to 14. An absent phrase gives -1, which
        // setSpan rejects with an exception that setAgreementContent catches.
        val start = spannableString.indexOf(linkName)
        spannableString.setSpan(
            clickableSpan,
            start,
            start + linkName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

    }

    object ClickLinkMovementMethod : LinkMovementMethod() {

        override fun onTouchEvent(widget: TextView, buffer: Spannable, ev: MotionEvent): Boolean {
            val touchEvent = super.onTouchEvent(widget, buffer, ev)
            if (ev.action == MotionEvent.ACTION_UP) {
                Selection.removeSelection(buffer)
            } // 防止触摸事件结束后，选中内容高亮
            return touchEvent
        }
    }
}
