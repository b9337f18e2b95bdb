package com.elrerel.network.utils

import android.util.Base64
import android.util.Log
import com.blankj.utilcode.util.EncryptUtils

/**
 * The wire encoding of request and answer bodies: DES (ECB, PKCS5 padding) in Base64, and the
 * digests that sign requests and name events.
 */
object DESUtils {
    private const val KEY = "YOUR_KEY"
    private const val TRANSFORMATION = "DES/ECB/PKCS5Padding"

    fun encode(data: String): String =
        Base64.encodeToString(EncryptUtils.encryptDES(data.toByteArray(), KEY.toByteArray(), TRANSFORMATION, null), Base64.NO_WRAP)

    /**
     * "" for a missing body or one that does not decode.
     */
    fun decode(data: String?): String {
        if (data.isNullOrEmpty()) return ""
        return try {
            String(EncryptUtils.decryptDES(Base64.decode(data, Base64.NO_WRAP), KEY.toByteArray(), TRANSFORMATION, null) ?: return "")
        } catch (e: IllegalArgumentException) {
            Log.e("DESUtils", "decode: not Base64", e)
            ""
        }
    }

    fun encryptSHA1ToString(data: String): String = EncryptUtils.encryptSHA1ToString(data)

    fun encryptMD5ToString(data: String): String = EncryptUtils.encryptMD5ToString(data)
}
