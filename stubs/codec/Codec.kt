// Stands in for the Adyen 3DS2 SDK's byte codec internals (no registry serves the SDK), under the names
// atd.a.SharedHelpers gives them: a tag of an encoded field, a reader of raw bytes and an immutable
// byte sequence.
package codec

/** The tag of one encoded field. */
class Tag(@JvmField val value: Int = 0)

/** Reads raw bytes from its source. */
fun interface ByteReader {
    fun read(length: Int): ByteArray
}

/** An immutable copy of some bytes. */
class ByteSequence private constructor(private val bytes: ByteArray) {
    fun toByteArray(): ByteArray = bytes.copyOf()

    companion object {
        @JvmStatic
        fun wrap(bytes: ByteArray): ByteSequence = ByteSequence(bytes.copyOf())
    }
}
