package app.tracing

import java.math.BigInteger

object TraceIdFormatter {

    @JvmField
    val LOW_64_BIT_MASK: BigInteger = BigInteger("ffffffffffffffff", 16)

    /**
     * Returns the high 64 bits of a 128-bit trace id as a zero-padded hex string.
     *
     * @param traceId the 128-bit trace id
     */
    @JvmStatic
    fun highBitsHex(traceId: BigInteger): String {
        try {
            // Dropping the low 64 bits leaves the high half; for example, an id of 2^64 + 5 yields
            // "0000000000000001".
            return traceId
                    .shiftRight(64) // high order bits, shifted
                    .toString(16)
                    .padStart(16, '0')
        } catch (e: ArithmeticException) {
            return ""
        } catch (e: IllegalArgumentException) {
            return ""
        }

    }
}
