/*
 * Groups an Android context with the HTML price, small-cents price and trip duration formatters so
 * they travel as one object.
 */
package search.ui

import android.content.Context
import app.text.DurationFormatter
import price.HtmlPriceFormatter
import price.SmallCentsPriceFormatter

class PriceFormatter(
    val context: Context, val getHtmlFormattedPrice: HtmlPriceFormatter,
    val getHtmlFormattedPriceWithSmallCents: SmallCentsPriceFormatter,
    val getFormattedTripDuration: DurationFormatter
)
