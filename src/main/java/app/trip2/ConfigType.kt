package app.trip2

/** Kind of luggage a trip's free allowance is for. */
enum class ConfigType {
    HAND_LUGGAGE,
    HOLD_LUGGAGE,
    UNSUPPORTED,
}

typealias TripLuggageType = ConfigType

typealias TripConfigType = ConfigType
