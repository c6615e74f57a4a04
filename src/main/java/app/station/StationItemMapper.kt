package app.station

import android.content.Context
import checkout.CheckoutComponentAdapter
import ticket.display.PlatformNumberFormatter
import ticket.display.TripTimeFormatter

/**
 * Holds only the context and formatters passed in; it declares no members of its own.
 */
class StationItemMapper(private val context: Context, private val getFormattedStopTime: TripTimeFormatter, private val getPlatformNumber: PlatformNumberFormatter, private val applyStrikethrough: CheckoutComponentAdapter)
