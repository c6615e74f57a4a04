// Stands in for Adyen's client-side encryption library (adyen-cse-android, ClientSideEncrypter), which no
// registry serves. Written from the project's callers (the saved-card form encrypts the security code).
package crypto

import android.util.Base64
import java.math.BigInteger
import java.security.KeyFactory
import java.security.SecureRandom
import java.security.spec.RSAPublicKeySpec
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec

/**
 * Encrypts card data for the payment provider with its public key, given as "exponent|modulus" in hex:
 * a fresh AES-256 key encrypts the data (AES-GCM, a random 12-byte nonce put in front of the cipher text),
 * and the RSA public key encrypts that AES key. The result is "<key>$<nonce+data>", both
 * parts in Base64. A key not in that form throws IllegalArgumentException.
 */
class Encrypter(publicKey: String) {

    private val rsaKey = run {
        val parts = publicKey.split("|")
        require(parts.size == 2) { "The public key must be \"exponent|modulus\" in hex." }
        val spec = try {
            RSAPublicKeySpec(BigInteger(parts[1].lowercase(), 16), BigInteger(parts[0].lowercase(), 16))
        } catch (e: NumberFormatException) {
            throw IllegalArgumentException("The public key must be \"exponent|modulus\" in hex.", e)
        }
        KeyFactory.getInstance("RSA").generatePublic(spec)
    }

    fun encrypt(data: String): String {
        val aesKey = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
        val nonce = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val aes = Cipher.getInstance("AES/GCM/NoPadding")
        aes.init(Cipher.ENCRYPT_MODE, aesKey, GCMParameterSpec(128, nonce))
        val encryptedData = nonce + aes.doFinal(data.toByteArray(Charsets.UTF_8))
        val rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        rsa.init(Cipher.ENCRYPT_MODE, rsaKey)
        val encryptedKey = rsa.doFinal(aesKey.encoded)
        return Base64.encodeToString(encryptedKey, Base64.NO_WRAP) +
            SEPARATOR + Base64.encodeToString(encryptedData, Base64.NO_WRAP)
    }

    private companion object {
        const val SEPARATOR = "$"
    }
}
