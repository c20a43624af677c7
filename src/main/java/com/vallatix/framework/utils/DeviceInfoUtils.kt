package com.vallatix.framework.utils

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.vallatix.framework.helper.VallaTixAppHelper
import java.util.UUID

/**
 * Device facts. The "imei" the app sends is its own device id: made once, kept in SPStorageUtil
 * under "device_imei", so it stays the same for the life of the install.
 */
object DeviceInfoUtils {
    private const val KEY_IMEI = "device_imei"
    private var app: Application? = null
    private var cachedImei: String? = null

    private val context: Context
        get() = app ?: VallaTixAppHelper.getApplication()

    fun init(application: Application) {
        app = application
    }

    @get:JvmName("imei")
    val imei: String
        get() = getImei()

    @Synchronized
    fun getImei(): String {
        cachedImei?.let { return it }
        val sp = SPStorageUtil.getInstance()
        var id = sp.getStringValueBySP(KEY_IMEI, "")
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "")
            sp.putStringValueBySP(KEY_IMEI, id)
        }
        cachedImei = id
        return id
    }

    /** The hardware IMEI when the system hands it out (it does not to ordinary apps since Android 10), else "". */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getRealImei(): String = try {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        tm?.imei ?: ""
    } catch (e: Exception) {
        ""
    }

    fun getPhoneModel(): String = Build.MODEL ?: ""

    fun getPhoneManufacturer(): String = Build.MANUFACTURER ?: ""

    fun getPhoneBrand(): String = Build.BRAND ?: ""

    fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""

    @SuppressLint("HardwareIds")
    fun getAndroidId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun isWeChatInstalled(ctx: Context): Boolean = try {
        ctx.packageManager.getPackageInfo("com.tencent.mm", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
