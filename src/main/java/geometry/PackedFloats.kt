package geometry

/**
 * Two floats packed in one Long, as Compose packs offsets: x in the high 32 bits, y in the low 32
 * bits, each as its IEEE bits.
 */
object PackedFloats {
    @JvmStatic
    fun x(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    @JvmStatic
    fun y(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
}
