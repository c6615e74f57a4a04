// Stands in for the Datadog Android SDK's logging helper (its internal class r3.e_2), which no
// registry serves: logs through an internal logger with Kotlin's default-argument mask (bit 8: no
// throwable, bit 16: not only once). The same obfuscated class also holds the Usercentrics consent
// SDK's static accessor of its instance (t()), which no registry serves either.
package r3

object e_2 {
    /** The Usercentrics SDK's instance (its stand-in, Ld.d0_2). */
    @JvmStatic
    fun t(): com.usercentrics.sdk.UsercentricsSDK = Ld.d0_2.instance

    @JvmStatic
    fun x(
        logger: I6.d_2?,
        level: I6.b_2,
        target: I6.c_2,
        message: () -> String,
        throwable: Throwable?,
        onlyOnce: Boolean,
        mask: Int,
    ) {
        (logger ?: I6.a_2.b).log(
            level,
            target,
            message,
            if (mask and 8 != 0) null else throwable,
            if (mask and 16 != 0) false else onlyOnce,
        )
    }
}
