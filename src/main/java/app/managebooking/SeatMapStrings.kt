package app.managebooking

import theme.StringResolver

/**
 * Seat Map Dependencies
 */
class SeatMapStrings(
    val getStringFromResId: StringResolver
)
