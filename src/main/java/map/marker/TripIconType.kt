package map.marker

/**
 * The kind of marker on the real-time trip map, each in its active (current leg) and inactive form.
 */
enum class TripIconType {
    DEPARTURE_ACTIVE,
    DEPARTURE_INACTIVE,
    ARRIVAL_ACTIVE,
    ARRIVAL_INACTIVE,
    STOP_ACTIVE,
    STOP_INACTIVE,
    INTERCONNECTION_ACTIVE,
    INTERCONNECTION_INACTIVE,
    BUS_ACTIVE,
    BUS_INACTIVE,
    TRAIN_ACTIVE,
    TRAIN_INACTIVE,
}
