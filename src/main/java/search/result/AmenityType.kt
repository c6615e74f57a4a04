package search.result

/** The kind of an [Amenity] on board; UNSUPPORTED stands for any kind the app does not know. */
enum class AmenityType {
    AIR_CONDITION,
    BIKES,
    ONBOARD_ENTERTAINMENT,
    PETS,
    POWER_SOCKETS,
    SNACKS_DRINKS,
    TOILET,
    USB,
    WIFI,
    DISINFECTED,
    STEWARDS,
    UNSUPPORTED,
}
