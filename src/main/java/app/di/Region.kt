package app.di

/**
 * The market a booking belongs to, as [CurrencyRegionResolver] resolves it from the searched
 * countries or the user's currency; BookingNavigator picks the booking renderer by it.
 */
enum class Region {
    INDIA,
    TURKEY,
    NORTH_AMERICA,
    EASTERN_EUROPE,
    BLACK_SEA,
    NOT_MATCHING,
}
