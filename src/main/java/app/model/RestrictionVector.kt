package app.model

/**
 * The publisher restrictions of a TC string: for each restriction (a purpose and a
 * [RestrictionType], named by its [Entry.key]) the vendors it applies to.
 */
class RestrictionVector(val config: Config? = null) {

    /**
     * The vendor list that the restrictions are written against: its purposes ([counts], one
     * entry a purpose) and the vendor ids it holds ([excludedIds]), which close a run of ids when
     * encoded.
     */
    class Config(val counts: Map<String, Any?>?, val excludedIds: Set<Int>?)

    /** One restriction: a purpose and the restriction type on it. */
    class Entry(val purposeId: Int?, private val restrictionType: RestrictionType) {
        fun type(): RestrictionType = restrictionType

        fun key(): String = "$purposeId-${restrictionType.value}"
    }

    private val entries = LinkedHashMap<String, Entry>()

    val vendorSets: LinkedHashMap<String, VendorIdSet> = LinkedHashMap()

    fun add(vendorId: Int, entry: Entry) {
        entries.getOrPut(entry.key()) { entry }
        vendorSets.getOrPut(entry.key()) { VendorIdSet() }.ids.add(vendorId)
    }

    /** The restrictions on [vendorId], or all of them for null. */
    fun entriesFor(vendorId: Int?): List<Entry> =
        entries.values.filter { vendorId == null || vendorSets[it.key()]?.ids?.contains(vendorId) == true }
}
