/*
 * Bundles an Android context with string, price and HTML-text collaborators so they can be passed
 * as one constructor argument.
 */
package seatreservation

import android.content.Context
import app.ui.state.NoOpTracker
import price.PriceFormatter
import theme.StringResolver

class SeatReservationDependencies(
    val context: Context,
    val getStringFromResId: StringResolver,
    val getFormattedPrice: PriceFormatter,
    val getFormattedHtmlText: NoOpTracker
)
