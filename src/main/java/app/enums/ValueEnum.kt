package app.enums

/** The items of a trip checklist, each stored by its value. */
enum class ValueEnum(val value: String) {
    TRAVEL_REQUIREMENTS("travel_requirements"),
    TRAVEL_WITH_CHILD("travel_with_child"),
    ARRIVE_PRIOR_TO_DEPARTURE("arrive_prior_to_departure"),
    LUGGAGE("luggage"),
    PERSONAL_ID("personal_id"),
    NEC_CARD("nec_card");

    companion object {
        /** The item stored as [value], or null for an unknown value. */
        @JvmStatic
        fun fromValue(value: String?): ValueEnum? = values().find { it.value == value }
    }
}
