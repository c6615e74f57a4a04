package app.consent2

/**
 * The fields of a TC string's vendor vectors and publisher restrictions, with their width in bits
 * ([integer]).
 */
@Suppress("EnumEntryName")
enum class ConsentField(val integer: Int) {
    maxId(16),
    encodingType(1),
    numEntries(12),
    singleOrRange(1),
    vendorId(16),
    numRestrictions(12),
    purposeId(6),
    restrictionType(2),
}
