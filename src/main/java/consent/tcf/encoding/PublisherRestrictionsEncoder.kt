package consent.tcf.encoding

import app.consent2.ConsentField
import app.model.RestrictionVector
import app.model.VendorIdSet
import app.types.NumberValue

/**
 * “Publisher restrictions” segment of a TC string.
 *
 * Layout:
 *  – `numRestrictions`
 *  – per restriction: `purposeId`, `restrictionType`, `numEntries` and the vendor entries
 */
object PublisherRestrictionsEncoder {

    /**
     * Encode the publisher‑restrictions part of a TC string.
     *
     * @param prVector The full [RestrictionVector] provided by the caller.
     * @return ASCII bit‑string.
     */
    @Throws(Throwable::class)
    fun encodePublisherRestrictions(prVector: RestrictionVector): String {

        val restrictions = prVector.vendorSets
        val output = StringBuilder()
        // numRestrictions is always written; entries follow only when there are restrictions and
        // config is non‑null.
        val config = prVector.config

        // numRestrictions --------------------------------------------------------
        output.append(BitStringCodec.encode(NumberValue(restrictions.size), ConsentField.numRestrictions.integer))

        // entries ----------------------------------------------------------------
        if (restrictions.isNotEmpty() && config != null) {

            // ––– iterate over every restriction entry
            for (restriction in prVector.entriesFor(null)) {
                // purposeId
                output.append(BitStringCodec.encode(NumberValue(restriction.purposeId!!), ConsentField.purposeId.integer))

                // restrictionType
                output.append(BitStringCodec.encode(NumberValue(restriction.type().value), ConsentField.restrictionType.integer))

                var vendors: List<Int> = emptyList()
                val key = restriction.key()
                // A key with no vendor set gives an empty list, so the entry is written with
                // numEntries 0 and no ranges.
                if (restrictions.containsKey(key)) {
                    vendors = (restrictions[key] as VendorIdSet).ids.toList()
                }

                val size = vendors.size
                var numEntries = 0
                // 0 marks that no run is open; the next id starts a new entry.
                var startingRangeId = 0

                // sub‑encoding for all ranges of this group
                var encodedField = ""

                // iterate to count ranges and derive the bitfield that follows
                for ((index, currentId) in vendors.withIndex()) {

                    // 1) start a new consecutive range‑run ---------------------------------
                    if (startingRangeId == 0) {
                        numEntries++
                        startingRangeId = currentId
                    }

                    // 2) still inside the same run? -----------------------------------------
                    val nextConsecutiveId = index + 1 != size

                    // The last vendor always closes the open run.
                    if (nextConsecutiveId) {
                        val nextId = vendors[index + 1]
                        val endRangeId = vendors[size - 1]
                        var theoreticalNextId = currentId + 1

                        // next listed vendor id after currentId, or currentId if there is none
                        while (theoreticalNextId <= endRangeId) {
                            val excluded = config.excludedIds
                            if (excluded != null && excluded.contains(theoreticalNextId)) break
                            theoreticalNextId++
                        }
                        if (theoreticalNextId > endRangeId) theoreticalNextId = currentId

                        // Skipping the write keeps the run open so the next id extends it.
                        if (nextId <= theoreticalNextId) continue
                    }

                    // 3) boolean “single entry vs range” flag --------------------------------
                    val singleEntry = startingRangeId == currentId

                    // Flag 1 means a range (start and end id follow); 0 means a single start id.
                    encodedField += BoolBitCodec.formatBit(!singleEntry)
                    encodedField += BitStringCodec.encode(NumberValue(startingRangeId), ConsentField.vendorId.integer)

                    // 4) optional range end id -----------------------------------------------
                    if (!singleEntry) encodedField += BitStringCodec.encode(NumberValue(currentId), ConsentField.vendorId.integer)

                    // reset for next run ------------------------------------------------------
                    startingRangeId = 0
                }

                // append group record ----------------------------------------------------------
                output.append(BitStringCodec.encode(NumberValue(numEntries), ConsentField.numEntries.integer))
                output.append(encodedField)
            }
        }
        return output.toString()
    }
}
