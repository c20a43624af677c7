// Stand-in for ARouter's com.alibaba.android.arouter.utils.TextUtils (arouter-api).
package com.alibaba.android.arouter.utils

object TextUtils {
    fun isEmpty(cs: CharSequence?): Boolean = cs == null || cs.isEmpty()
}
