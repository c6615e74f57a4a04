/*
 * Supplies fixed error texts as no-argument functions, so each constant can be passed wherever a
 * message producer is expected.
 */
package app.idempotency

internal enum class Sha1ErrorMessage : () -> String {
    /**
     * HASH_FAILED, HASH_FAILED_ALT and HASH_FAILED_DEFAULT all return identical text.
     */
    HASH_FAILED {
        override fun invoke(): String = "Cannot generate SHA-1 hash for rum request idempotency key."
    },
    HASH_FAILED_ALT {
        override fun invoke(): String = "Cannot generate SHA-1 hash for rum request idempotency key."
    },
    DIGEST_MISSING {
        override fun invoke(): String = "SHA-1 algorithm could not be found in MessageDigest."
    },
    HASH_FAILED_DEFAULT {
        override fun invoke(): String = "Cannot generate SHA-1 hash for rum request idempotency key."
    };
}
