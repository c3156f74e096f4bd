/*
 * Encrypts and decrypts byte arrays with AES through the JCA Cipher API. It uses CBC with PKCS7
 * padding when an IV is given and ECB with no padding when the IV is null. aesEncrypt and
 * aesDecrypt both check the key and IV lengths first, and they return null instead of throwing
 * when a size is wrong or the cipher fails. The ECB path adds no padding, so callers first bring
 * their input to a multiple of 16 with padToBlock or padBytes.
 */
package co.seldarel.squadr.util2

import timber.log.Timber

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES helpers: with an IV the data goes through CBC, without one through ECB with no padding.
 */
class AesCipher {

    companion object AesCipherOps {

        /**
         * The length here is counted in chars, not encoded bytes. For example, a 20-char string
         * gains 12 chars to reach 32. An empty or already aligned string comes back unchanged.
         */
        fun padToBlock(data: String): String {
            // Pad with '{' up to a multiple of the 16-byte AES block

            var newData = data

            var size = newData.length

            if(size % 16 != 0){

                while( size%16 != 0 ) {
                    newData += "{"
                    size = newData.length
                }
            }
            return newData
        }

        fun padBytes(byteArray: ByteArray): ByteArray {
            // Pad with '{' up to a multiple of the 16-byte AES block

            var newData = byteArray

            var size = newData.size

            if(size % 16 != 0){
                val pad = byteArrayOf(123)

                while( size%16 != 0 ) {
                    // Each pass allocates an array one byte longer and copies the old contents
                    // into it, so a 5-byte input takes 11 passes to reach 16.
                    val combined = ByteArray(size + 1)
                    System.arraycopy(newData, 0, combined, 0, size)
                    System.arraycopy(pad, 0, combined, size, 1)
                    newData = combined
                    size = newData.size
                }
            }
            return newData
        }

        @Suppress("SpellCheckingInspection")
        fun aesEncrypt(original: ByteArray, key: ByteArray?, iv: ByteArray?): ByteArray? {

            if( (key == null) || (key.size != 16 && key.size != 24 && key.size != 32)){
                // key must be 16, 24, or 32 bytes long (128, 192, or 256bits)
                return null
            }

            // A null IV is allowed and selects the ECB branch below. A non-null IV must be exactly
            // one 16-byte block.
            if ( (iv != null) && (iv.size != 16)) {
                // 128 bits IV
                return null
            }
            try {
                val aesCipher: Cipher

                // Whether an IV is present is the only thing that picks the mode, so decryption
                // must use the same IV, or the same null, that encryption used.
                if (iv != null) {
                    val aesKey = SecretKeySpec(key, "AES/CBC/PKCS7Padding")
                    aesCipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                    aesCipher.init(Cipher.ENCRYPT_MODE, aesKey, IvParameterSpec(iv))
                } else {
                    val aesKey = SecretKeySpec(key, "AES/ECB/NoPadding")
                    // With NoPadding, doFinal throws when the input is not a multiple of 16 bytes.
                    // The catch below turns that into a null result.
                    aesCipher = Cipher.getInstance("AES/ECB/NoPadding")
                    aesCipher.init(Cipher.ENCRYPT_MODE, aesKey)
                }
                // In CBC mode the output grows to the next full block, and input that is already
                // aligned gains one whole extra block.
                return aesCipher.doFinal(original)

            } catch (e: Exception) {
                // Any failure, from an unavailable transformation to a bad input length, is logged
                // here, and the method then falls through to return null.
                Timber.e(e, "aesEncrypt")
            }
            return null
        }

        @Suppress("SpellCheckingInspection")
        fun aesDecrypt(encrypted: ByteArray, key: ByteArray?, iv: ByteArray?): ByteArray? {

            if( (key == null) || (key.size != 16 && key.size != 24 && key.size != 32)){
                // key must be 16, 24, or 32 bytes long (128, 192, or 256bits)
                return null
            }

            if ( (iv != null) && (iv.size != 16)) {
                // 128 bits IV
                return null
            }

            try {
                val aesCipher: Cipher

                if (iv != null) {
                    val aesKey = SecretKeySpec(key, "AES/CBC/PKCS7Padding")
                    aesCipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                    aesCipher.init(Cipher.DECRYPT_MODE, aesKey, IvParameterSpec(iv))
                } else {
                    val aesKey = SecretKeySpec(key, "AES/ECB/NoPadding")
                    aesCipher = Cipher.getInstance("AES/ECB/NoPadding")
                    aesCipher.init(Cipher.DECRYPT_MODE, aesKey)
                }
                // CBC mode strips the PKCS7 padding and throws if the final block's padding is
                // malformed. ECB mode returns whole blocks, with any pad characters still
                // attached.
                return aesCipher.doFinal(encrypted)

            } catch (e: Exception) {
                Timber.e(e, "aesDecrypt")
            }
            return null
        }
    }
}
