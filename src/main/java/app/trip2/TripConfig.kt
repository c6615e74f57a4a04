/*
 * Value holder for a configuration type and a free amount, compared field by field.
 */
package app.trip2

class TripConfig(
    val type: ConfigType,
    val freeAmount: Int,
) {

    override fun toString(): String {
        return "Config(" +
                "type=$type, " +
                "freeAmount=$freeAmount)"
    }


    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + freeAmount
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TripConfig) return false

        // Compares type by identity with !==, so two distinct but equal ConfigType objects count
        // as different.
        if (type !== other.type) return false
        if (freeAmount != other.freeAmount) return false

        return true
    }

}
