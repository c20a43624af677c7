package com.vallatix.framework.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-128-CBC with PKCS#5 padding, result in Base64 (no line breaks); used for the phone number,
 * password and open info sent at login. The backend decrypts with the same key and IV.
 */
object AESUtil {
    private const val KEY = "WelviNexLogin#16"
    private const val IV = "WelviNexVector16"

    fun encryptCBC(text: String?): String? = try {
        if (text == null) null else {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(KEY.toByteArray(), "AES"), IvParameterSpec(IV.toByteArray()))
            Base64.encodeToString(cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
        }
    } catch (e: Exception) {
        null
    }
}
