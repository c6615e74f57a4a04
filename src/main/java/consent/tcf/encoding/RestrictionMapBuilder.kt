package consent.tcf.encoding

import app.model.RestrictionType
import app.model.RestrictionVector
import kotlin.math.max

object RestrictionMapBuilder {

    /**
     * Maps every purpose id to the value of the restriction type picked for it, repeated once per
     * vendor id up to the highest vendor id in use; purposes without a restriction map to `""`.
     */
    fun buildRestrictionMap(value: RestrictionVector): LinkedHashMap<Int, String> {
        val returnValue = LinkedHashMap<Int, String>()
        var maxId = 0
        // With every vendor set empty, maxId stays 0 and every purpose maps to "".
        value.vendorSets.forEach { (_, ids) ->
            ids.ids.maxOrNull()?.let { maxId = max(maxId, it) }
        }
        // Without configured counts, purposes 1 to 11 are mapped.
        val totalPurposes = value.config?.counts?.size ?: 11
        (1..totalPurposes).forEach { purposeId ->
            val potentialRestrictions = mutableListOf<RestrictionType>()
            (1..maxId).forEach { id ->
                var lastRestriction: RestrictionType? = null
                // keeps the matching entry with the lowest ordinal
                for (entry in value.entriesFor(id)) if (entry.purposeId == purposeId && (lastRestriction == null || lastRestriction.ordinal > entry.type().ordinal)) lastRestriction = entry.type()
                if (lastRestriction != null) potentialRestrictions.add(lastRestriction)
            }
            // Negating the value picks the restriction type with the smallest value among those
            // found.
            val restrictionType = potentialRestrictions.maxByOrNull { -it.value }
            // A type with value 1 and maxId 3 yields "111".
            val vendorAuth = restrictionType?.let { type ->
                buildString { repeat(maxId) { append(type.value) } }
            } ?: ""
            returnValue[purposeId] = vendorAuth
        }
        return returnValue
    }
}
