package com.vallatix.storage

import android.app.Application
import com.tencent.mmkv.MMKV

/**
 * Key-value store of the app's cached data (user info, home lists, flags), on MMKV's default
 * store. initialize() must run first (InitStorageTask does).
 */
class Storage private constructor() {

    @get:JvmName("mmKvValue")
    lateinit var mmKv: MMKV
        private set

    fun getMmKv(): MMKV = mmKv

    fun initialize(application: Application) {
        MMKV.initialize(application)
        mmKv = MMKV.defaultMMKV()
    }

    fun put(key: String, value: String?) {
        mmKv.encode(key, value)
    }

    fun put(key: String, value: Boolean) {
        mmKv.encode(key, value)
    }

    fun put(key: String, value: Int) {
        mmKv.encode(key, value)
    }

    companion object {
        @get:JvmName("instanceValue")
        val instance: Storage by lazy { Storage() }

        @JvmStatic
        fun getInstance(): Storage = instance
    }
}
