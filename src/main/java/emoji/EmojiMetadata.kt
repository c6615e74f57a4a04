package emoji

import java.nio.ByteBuffer

/**
 * One emoji of the emoji font's metadata: its table in the font's flatbuffer and what the paint is
 * known to draw of it. The low two bits of [cacheState] are 0 while unchecked, 1 when the paint
 * cannot draw the emoji itself and 2 when it can; bit 4 marks an emoji that is always replaced.
 */
class EmojiMetadata(private val buffer: ByteBuffer, private val position: Int) {
    @JvmField
    var cacheState: Int = 0

    fun metadataItem(): Item = Item(buffer, position)

    /** The emoji's flatbuffer table, read in place. */
    class Item(@JvmField val buffer: ByteBuffer, @JvmField val position: Int) {
        /**
         * The offset of a field inside the table, found through the table's vtable; 0 when the
         * table does not hold the field.
         */
        fun fieldOffset(vtableOffset: Int): Int {
            val vtable = position - buffer.getInt(position)
            return if (vtableOffset < buffer.getShort(vtable)) buffer.getShort(vtable + vtableOffset).toInt() else 0
        }
    }
}
