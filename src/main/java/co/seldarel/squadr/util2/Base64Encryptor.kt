/*
 * Turns a string into Base64 text in four steps: it UTF-8 encodes the string, pads it to whole AES
 * blocks with padBytes, encrypts it in ECB mode using the key's UTF-8 bytes, and Base64-encodes
 * the ciphertext.
 */
package co.seldarel.squadr.util2

import android.util.Base64

import timber.log.Timber

import java.io.UnsupportedEncodingException

class Base64Encryptor(private val _key: String?) {

    // Never assigned, so aesEncrypt always takes the ECB path
    private var iv: ByteArray? = null

    fun encrypt(data: String): String? {
        try {
            val convert = AesCipher.AesCipherOps.padBytes(data.toByteArray(Charsets.UTF_8))
            val dataLength = convert.size
            val dataLength2 = data.length
            // If the key is null, or its UTF-8 length is not 16, 24 or 32 bytes, aesEncrypt
            // returns null. This method reports that case as an empty string.
            val encrypt = AesCipher.AesCipherOps.aesEncrypt(convert, _key?.toByteArray(Charsets.UTF_8), iv)
            if (encrypt == null) {
                return ""
            }
            val encryptLength = encrypt.size
            return if (encryptLength == 0) {
                ""
            } else Base64.encodeToString(encrypt, Base64.DEFAULT)

        } catch (e: UnsupportedEncodingException) {
            Timber.e(e, "encrypt")
            // This catch is the only source of a null result; failures inside aesEncrypt show up
            // as the empty string instead.
            return null
        }
    }
}
