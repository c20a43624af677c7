/*
 * An EditText that calls a listener each time its text length becomes exactly the code length. The
 * code length is read from android:maxLength in the view's XML. A TextWatcher added in init checks
 * the length after every edit. setOnTextFinishListener keeps a single listener, replacing any
 * earlier one, and an edit made before a listener is set goes unreported.
 */
package com.vallatix.login.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * 验证码输入框: tells its listener once the code has reached the length set by android:maxLength
 * (6 when none is set).
 */
class CodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface OnTextFinishListener {
        fun onTextFinish(text: CharSequence, length: Int)
    }

    private var onTextFinishListener: OnTextFinishListener? = null
    /**
     * Read once from the XML attributes; a view built in code, with no attrs, or one without
     * maxLength, uses 6.
     */
    private val codeLength = attrs?.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", 6) ?: 6

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // This compares with equality, so deleting one digit and typing it again fires the
                // listener a second time.
                if (s != null && s.length == codeLength) {
                    onTextFinishListener?.onTextFinish(s, s.length)
                }
            }
        })
    }

    /**
     * Replaces any listener set before; only one is kept.
     */
    fun setOnTextFinishListener(listener: OnTextFinishListener) {
        onTextFinishListener = listener
    }
}
