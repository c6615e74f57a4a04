package app.model

import java.util.BitSet

/**
 * A set of ids counted from 1 (vendors, purposes), as a TC string's bit fields and vectors hold
 * them. [size] is the highest id set; [length] the number of bits read from or written for it.
 */
class BitVector {
    private val bits = BitSet()

    var length: Int = 0

    val size: Int
        get() = maxOf(bits.length() - 1, 0)

    fun set(id: Int) {
        bits.set(id)
    }

    fun get(id: Int): Boolean = id >= 0 && bits.get(id)
}
