/*
 * Converts between a vendor bit string and a BitVector, using one of two layouts chosen by a type
 * bit that follows the maxId header. decodeVector reads the header, then either passes the raw
 * slice to BitfieldCodec or walks the range entries. In both cases it sets the result's length to
 * the number of bits it consumed. encodeVector builds the plain field in a buffer while counting
 * what range encoding would cost, and emits ranges only if that count stays under the bit-field
 * size.
 */
package consent.tcf.encoding

import app.consent2.ConsentField
import app.errors.EncodingException
import app.model.BitVector
import app.types.NumberValue

/**
 * Vector codec that understands both *bit‑field* mode and *range‑encoding* mode.
 *
 *  BITFIELD
 *  ─────────────────────────────
 *  ┌─ maxId ─┬─ encodingType ─┬─ maxId bits raw field ─┐
 *
 *  RANGE
 *  ────────────────────────────────────────────────────────────────────────────
 *  ┌─ maxId ─┬─ encodingType ─┬─ numEntries ─┐
 *  │   repeat(numEntries) {                                       │
 *  │       singleOrRange                                          │
 *  │       vendorId start                                         │
 *  │       if (singleOrRange) vendorId end                        │
 *  │   }                                                          │
 */
object VectorCodec {

    /**
     * Decode a vector bit‑string.
     *
     * @param value ASCII bit string starting with the `maxId` field.
     */
    @Throws(Throwable::class)
    fun decodeVector(value: String): BitVector {
        // ── 1. header ───────────────────────────────────────────────────────────────
        val maxVendorId = BitStringCodec.decode(
            ConsentField.maxId.integer, value.substring(0, ConsentField.maxId.integer)
        ).toInt()

        // The type is the single character right after the maxId bits. Any value other than 0 or 1
        // throws before anything else is read.
        val type = when (
            BitStringCodec.decode(
                ConsentField.encodingType.integer,
                value[ConsentField.maxId.integer].toString()
            ).toInt()
        ) {
            0    -> AttributedType.FIELD
            1    -> AttributedType.RANGE
            else -> throw Throwable("Invalid Value for VectorEncodingType: ${
                BitStringCodec.decode(
                    ConsentField.encodingType.integer,
                 value[ConsentField.maxId.integer].toString()
                ).toInt()
            }, valid values are 0 and 1")
        }

        // position is the read cursor. Each field read below advances it by that field's width, so
        // the reads must follow the layout order.
        var position = ConsentField.maxId.integer + ConsentField.encodingType.integer
        val result = BitVector()

        // ── 2-A. BITFIELD mode ──────────────────────────────────────────────────────
        if (type == AttributedType.FIELD) {
            // The slice is exactly maxVendorId bits, so the length check in decodeBitfield passes.
            // A string shorter than the header plus maxVendorId bits fails in substring instead.
            val slice = value.substring(position, position + maxVendorId)
            val field = BitfieldCodec.decodeBitfield(slice, maxVendorId)
            // The length is reset to the header plus field bits, the same bits-consumed measure
            // the range branch sets at the end.
            field.length = position + maxVendorId
            return field
        }
        // ── 2-B. RANGE mode ─────────────────────────────────────────────────────────
        val numEntries = BitStringCodec.decode(
            ConsentField.numEntries.integer,
            value.substring(position, position + ConsentField.numEntries.integer)
        ).toInt()
        position += ConsentField.numEntries.integer

        // Every entry needs at least a flag and a start id. The product is taken as Long so a huge
        // numEntries cannot overflow Int and slip past this check.
        val minEntryBits = ConsentField.singleOrRange.integer + ConsentField.vendorId.integer
        if (numEntries.toLong() * minEntryBits > (value.length - position).toLong()) {
            throw EncodingException("Invalid number of entries: $numEntries")
        }

        repeat(numEntries) {
            val isRange = BoolBitCodec.parseBit(value[position].toString())
            position += ConsentField.singleOrRange.integer

            val startId = BitStringCodec.decode(
                ConsentField.vendorId.integer,
                value.substring(position, position + ConsentField.vendorId.integer)
            ).toInt()
            position += ConsentField.vendorId.integer

            // Example: flag 1, start 4, end 6 sets ids 4, 5 and 6. An end above maxVendorId is
            // rejected, but the start id is not checked against it.
            if (isRange) {
                val endId = BitStringCodec.decode(
                    ConsentField.vendorId.integer,
                    value.substring(position, position + ConsentField.vendorId.integer)
                ).toInt()
                position += ConsentField.vendorId.integer
                if (endId > maxVendorId) {
                    throw EncodingException("Invalid range $startId-$endId for maxId $maxVendorId")
                }
                for (id in startId..endId) result.set(id)
            } else {
                result.set(startId)
            }
        }
        result.length = position
        return result
    }

    /**
     * Encode a [BitVector] into its vector bit‑string (with header).
     *
     * Range encoding is used while the running size of the ranges stays below the size
     * of the plain bit field; otherwise the bit field is written.
     */
    @Throws(EncodingException::class)
    fun encodeVector(value: BitVector): String {
        val builder     = StringBuilder()
        val rangeBuilder = ArrayList<List<Int>>()
        var currentRange = ArrayList<Int>()
        var hasRanges    = false

        val header = BitStringCodec.encode(NumberValue(value.size), ConsentField.maxId.integer)

        val prefixCost = ConsentField.maxId.integer + ConsentField.encodingType.integer
        val maxBitField = prefixCost + value.size
        // Bits taken by the smallest range layout: the entry count plus one entry carrying both a
        // start and an end id.
        val initialNumRanges = ConsentField.singleOrRange.integer + (ConsentField.vendorId.integer * 2) + ConsentField.numEntries.integer
        // writeCount starts at the header plus numEntries bits and grows as runs are found,
        // estimating the size of the range encoding.
        var writeCount = ConsentField.numEntries.integer + prefixCost

        for (id in 1..value.size) {
            val has = value.get(id)
            builder.append(BoolBitCodec.formatBit(has))

            // This is recomputed for every id, so the branch chosen below depends on its value
            // after the last id. Once writeCount reaches the bit-field size, no further runs are
            // recorded.
            hasRanges = value.size > initialNumRanges && writeCount < maxBitField
            // Example: with ids 2 and 3 set, id 2 opens a run and id 3 closes it as [2, 3]. An
            // isolated id opens and closes in the same step, leaving a one-element list.
            if (hasRanges && has) {
                if (!value.get(id + 1)) {
                    // the current run ends here
                    currentRange.add(id)
                    writeCount += ConsentField.vendorId.integer
                    rangeBuilder.add(currentRange.toMutableList())
                    currentRange.clear()
                    currentRange = ArrayList()
                } else if (currentRange.isEmpty()) {
                    // a new run starts here
                    currentRange.add(id)
                    writeCount += ConsentField.singleOrRange.integer
                    writeCount += ConsentField.vendorId.integer
                }
            }
        }

        var pieces = header

        if (hasRanges) {
            pieces  = pieces +
                    AttributedType.RANGE.value +
                    BitStringCodec.encode(NumberValue(rangeBuilder.size), ConsentField.numEntries.integer)

            for (range in rangeBuilder) {
                // A one-element list is written as flag 0 plus the start id. A two-element list is
                // written as flag 1, the start id, then the end id.
                val single = range.size == 1
                pieces  = pieces + BoolBitCodec.formatBit(!single) +
                        BitStringCodec.encode(NumberValue(range[0]), ConsentField.vendorId.integer)
                if (!single) {
                    pieces  = pieces + BitStringCodec.encode(NumberValue(range[1]), ConsentField.vendorId.integer)
                }
            }
        } else {
            pieces  = pieces + AttributedType.FIELD.value + builder.toString()
        }
        return pieces
    }
}
