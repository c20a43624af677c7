/*
 * Stand-in for Tencent MMKV (com.tencent:mmkv), whose real library loads Android-only native code.
 * Only the members the app calls: initialize, defaultMMKV, encode (String/Boolean/Int) and
 * decodeString/decodeBool/decodeInt. Values are kept for real in a JSON file under the app's files
 * directory (files/mmkv/mmkv.default); every read loads the file and every write rewrites it under
 * one lock, so all instances in a process and later processes see the same values.
 */
package com.tencent.mmkv

import android.content.Context
import org.json.JSONObject
import java.io.File

class MMKV private constructor(private val file: File) {

    fun encode(key: String, value: String?): Boolean = write { if (value == null) it.remove(key) else it.put(key, value) }

    fun encode(key: String, value: Boolean): Boolean = write { it.put(key, value) }

    fun encode(key: String, value: Int): Boolean = write { it.put(key, value) }

    fun decodeString(key: String, defaultValue: String?): String? {
        val json = read()
        return if (json.has(key)) json.get(key).toString() else defaultValue
    }

    fun decodeBool(key: String, defaultValue: Boolean): Boolean {
        val value = read().opt(key)
        return value as? Boolean ?: (value as? String)?.toBooleanStrictOrNull() ?: defaultValue
    }

    fun decodeInt(key: String, defaultValue: Int): Int {
        val value = read().opt(key)
        return (value as? Number)?.toInt() ?: (value as? String)?.toIntOrNull() ?: defaultValue
    }

    private fun read(): JSONObject = synchronized(LOCK) {
        if (!file.exists()) JSONObject() else runCatching { JSONObject(file.readText()) }.getOrElse { JSONObject() }
    }

    private fun write(change: (JSONObject) -> Unit): Boolean = synchronized(LOCK) {
        try {
            val json = read()
            change(json)
            file.parentFile?.mkdirs()
            val tmp = File(file.path + ".tmp")
            tmp.writeText(json.toString())
            tmp.renameTo(file) || run { file.writeText(json.toString()); true }
        } catch (e: Exception) {
            false
        }
    }

    companion object {
        private val LOCK = Any()
        private var rootDir: File? = null

        /** Sets the storage folder to files/mmkv of [context] and returns its path. */
        @JvmStatic
        fun initialize(context: Context): String {
            val dir = File(context.filesDir, "mmkv")
            dir.mkdirs()
            rootDir = dir
            return dir.absolutePath
        }

        /** The default store; initialize() must have run. */
        @JvmStatic
        fun defaultMMKV(): MMKV {
            val dir = checkNotNull(rootDir) { "MMKV.initialize(context) must be called first" }
            return MMKV(File(dir, "mmkv.default"))
        }
    }
}
