// Stands in for the multiplication table of BouncyCastle's Rainbow signature field (GF(2^8)), which
// the BouncyCastle release served here no longer ships; under the name app.delegate.TripUtils's
// matrix code gives it (Yu.a_2.a), it holds every product of two field elements.
package Yu

object a_2 {
    /** a[x][y] is x times y in GF(2^8) with the field polynomial x^8 + x^4 + x^3 + x + 1. */
    @JvmField
    val a: Array<ShortArray> = Array(256) { x -> ShortArray(256) { y -> multiply(x, y).toShort() } }

    private fun multiply(x: Int, y: Int): Int {
        var product = 0
        var factor = x
        var bits = y
        while (bits != 0) {
            if (bits and 1 != 0) product = product xor factor
            factor = factor shl 1
            if (factor and 0x100 != 0) factor = factor xor 0x11B
            bits = bits shr 1
        }
        return product
    }
}
