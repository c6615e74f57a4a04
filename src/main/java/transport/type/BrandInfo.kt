package transport.type

/** The kind of vehicle a ride is served by, as the search results show it. */
enum class BrandInfo {
    BUS,
    BIOGAS,
    E_BUS,
    MINIBUS,
    AIRPORT_SHUTTLE,
    TRAIN,
    FERRY,
    HOVERCRAFT,
    UNSUPPORTED,
}
