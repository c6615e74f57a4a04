package app.config2

/**
 * The version tags of the ART baseline profile format that SdkConfig's profile writer picks by API
 * level (androidx.profileinstaller keeps its own copies package-private): each is the three-digit
 * version followed by a zero byte.
 */
object BitfieldCodecs {
    @JvmField val FOR_API_24: ByteArray = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '1'.code.toByte(), 0)
    @JvmField val FOR_API_26: ByteArray = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '5'.code.toByte(), 0)
    @JvmField val FOR_API_27: ByteArray = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '9'.code.toByte(), 0)
    @JvmField val FOR_API_28: ByteArray = byteArrayOf('0'.code.toByte(), '1'.code.toByte(), '0'.code.toByte(), 0)
    @JvmField val FOR_API_31: ByteArray = byteArrayOf('0'.code.toByte(), '1'.code.toByte(), '5'.code.toByte(), 0)
}
