package com.vallatix.framework.utils

/** Boolean settings, kept in the same SharedPreferences file as SPStorageUtil. */
class SPUtils private constructor() {

    fun put(key: String, value: Boolean) = SPStorageUtil.getInstance().putBooleanValueBySP(key, value)

    fun getBoolean(key: String, defValue: Boolean): Boolean =
        SPStorageUtil.getInstance().getBooleanValueBySP(key, defValue)

    companion object {
        private val sInstance by lazy { SPUtils() }

        @JvmStatic
        fun getInstance(): SPUtils = sInstance
    }
}
