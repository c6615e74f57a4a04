package consent.tcf.encoding

/**
 * How a vendor vector is written: as a plain bit field or as ranges of ids; [value] is its bit.
 */
enum class AttributedType(val value: Int) {
    FIELD(0),
    RANGE(1),
}
