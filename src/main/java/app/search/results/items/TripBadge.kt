package app.search.results.items

import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import app.R

/**
 * The badge of a search result: none, the lowest price, or the shortest duration. A result with
 * the lowest price shows its price in green, one with the shortest duration its duration in bold.
 */
enum class TripBadge(@ColorInt val priceTextColor: Int, @StyleRes val durationTextStyle: Int) {
    DEFAULT(0xFF444444.toInt(), R.style.TextAppearance_Flix_Body1),
    CHEAPEST(0xFF2E7D32.toInt(), R.style.TextAppearance_Flix_Body1),
    FASTEST(0xFF444444.toInt(), R.style.TextAppearance_Flix_Body1_Bold),
}
