package app.managebooking

import android.content.Context
import theme.StringResolver

/**
 * Seat Map Dependencies
 */
class SeatMapResources(
    val context: Context,
    val getStringFromResId: StringResolver
)
