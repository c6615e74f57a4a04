package consent.tcf.encoding

import app.errors.EncodingException
import app.model.BitVector

object BitfieldCodec {

    /**
     * Decode a raw bit‑field into [BitVector].
     *
     * @param value Bit string (bits of ASCII `"0"`/`"1"`).
     * @param installedVendorListVersion Expected length of [value].
     *
     * @throws EncodingException When the lengths don’t match.
     */
    @Throws(EncodingException::class)
    fun decodeBitfield(value: String, installedVendorListVersion: Int?): BitVector {

        // A null expected length throws NullPointerException here, before any comparison.
        if (value.length != installedVendorListVersion!!)
            throw EncodingException("bitfield encoding length mismatch")

        val output = BitVector()
        value.forEachIndexed { position, ch ->
            val index = position + 1                   // 1‑based
            if (ch == '1') output.set(index)
        }
        // Length is the number of characters read, whether or not they are set.
        output.length = value.length
        return output
    }

    /**
     * Encode a [BitVector] into its bit‑string form.
     *
     * @param value      Vector to encode.
     * @param gvlVersion Optional explicit length; the vector's size is used when `null`.
     *
     * @return Bit‑string representation.
     */
    fun encodeBitfield(value: BitVector, gvlVersion: Int?): String {
        // Bits 1..size are written, so a size of 0 yields an empty string.
        val size = gvlVersion ?: value.size
        val sb = StringBuilder()
        for (i in 1..size) sb.append(BoolBitCodec.formatBit(value.get(i)))
        return sb.toString()
    }
}
