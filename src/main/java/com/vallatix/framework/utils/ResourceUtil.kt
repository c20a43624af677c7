package com.vallatix.framework.utils

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.vallatix.framework.helper.VallaTixAppHelper

/** A string resource of the application, formatted with [args] when any are given. */
fun getStringFromResource(@StringRes id: Int, vararg args: Any?): String {
    val res = VallaTixAppHelper.getApplication().resources
    return if (args.isEmpty()) res.getString(id) else res.getString(id, *args)
}

fun Int.getStringFromResource(): String = getStringFromResource(this)

fun getColorFromResource(@ColorRes id: Int): Int =
    ContextCompat.getColor(VallaTixAppHelper.getApplication(), id)

@JvmName("intGetColorFromResource")
fun Int.getColorFromResource(): Int = getColorFromResource(this)
