/*
 * Writes through the app's two key-value wrappers and reads the values back through the stores
 * underneath. Storage is checked against MMKV.defaultMMKV, and SPStorageUtil against the
 * vallatix_sp SharedPreferences. Each wrapper is initialised with the application before its first
 * write.
 */
package com.vallatix.storage

import android.content.Context
import com.tencent.mmkv.MMKV
import com.vallatix.framework.utils.SPStorageUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StorageTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun storageValuesAreReadBackByAFreshStoreFromTheFile() {
        Storage.instance.initialize(app)
        Storage.getInstance().put("user_phone_number", "13800000000")
        Storage.getInstance().put("show_home_lingo_guide_view", 1)
        // A null put must leave no string readable under the key.
        Storage.getInstance().put("user_info_data", null as String?)
        val fresh = MMKV.defaultMMKV()
        assertEquals("13800000000", fresh.decodeString("user_phone_number", ""))
        assertEquals(1, fresh.decodeInt("show_home_lingo_guide_view", -1))
        assertNull(fresh.decodeString("user_info_data", null))
    }

    @Test
    fun spValuesLandInTheSharedPreferencesFile() {
        SPStorageUtil.instance.initialize(app)
        SPStorageUtil.instance.putStringValueBySP("h5_cache_a", "1")
        SPStorageUtil.getInstance().putIntValueBySP("theme_mode", 2)
        // The prefix removal must drop h5_cache_a and keep theme_mode, which lacks the prefix.
        SPStorageUtil.getInstance().removeKeysWithPrefix("h5_cache_")
        val sp = app.getSharedPreferences("vallatix_sp", Context.MODE_PRIVATE)
        assertEquals(2, sp.getInt("theme_mode", -1))
        assertEquals(false, sp.contains("h5_cache_a"))
    }
}
