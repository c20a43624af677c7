package com.vallatix.framework.utils

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.vallatix.framework.helper.VallaTixAppHelper

/**
 * Key-value settings kept in the application's SharedPreferences file "vallatix_sp", so values
 * stay across instances and restarts. Before initialize() it uses VallaTixAppHelper's application.
 */
class SPStorageUtil private constructor() {

    private var app: Application? = null

    private val sp: SharedPreferences
        get() = (app ?: VallaTixAppHelper.getApplication()).getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    fun initialize(application: Application) {
        app = application
    }

    fun getStringValueBySP(key: String, defValue: String): String = sp.getString(key, defValue) ?: defValue

    fun putStringValueBySP(key: String, value: String?) = sp.edit().putString(key, value).apply()

    fun getIntValueBySP(key: String, defValue: Int): Int = sp.getInt(key, defValue)

    fun putIntValueBySP(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    fun getBooleanValueBySP(key: String, defValue: Boolean): Boolean = sp.getBoolean(key, defValue)

    fun putBooleanValueBySP(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    fun getLongValueBySP(key: String, defValue: Long): Long = sp.getLong(key, defValue)

    fun putLongValueBySP(key: String, value: Long) = sp.edit().putLong(key, value).apply()

    fun getFloatValueBySP(key: String, defValue: Float): Float = sp.getFloat(key, defValue)

    fun putFloatValueBySP(key: String, value: Float) = sp.edit().putFloat(key, value).apply()

    fun removeValueBySP(key: String) = sp.edit().remove(key).apply()

    fun removeKeysWithPrefix(prefix: String) {
        val editor = sp.edit()
        sp.all.keys.filter { it.startsWith(prefix) }.forEach { editor.remove(it) }
        editor.apply()
    }

    companion object {
        private const val SP_NAME = "vallatix_sp"

        @get:JvmName("instance")
        val instance: SPStorageUtil by lazy { SPStorageUtil() }

        @JvmStatic
        fun getInstance(): SPStorageUtil = instance
    }
}
