/*
 * Builds a label from a localized plural quantity string and a formatted price, then hands both to
 * combine for the final CharSequence.
 */
package app.factory

import android.content.Context
import androidx.annotation.PluralsRes
import price.PriceFormatter
import text.combine
import java.math.BigDecimal

/**
 * Formats a plural quantity text followed by " +" and the formatted price.
 */
public class QuantityPriceFormatter(val context: Context, val getFormattedPrice: PriceFormatter) {

    fun formatQuantityAndPrice(@PluralsRes pluralRes: Int, quantity: Int, price: BigDecimal): CharSequence {
        val formattedPrice = getFormattedPrice.format(price)
        // quantity is passed twice: once to pick the plural form for the locale and once as the
        // format argument, so a plural such as "%d seats" with quantity 2 yields "2 seats".
        val quantityText = context.resources.getQuantityString(pluralRes, quantity, quantity)
        val quantityTextWithPrice = "$quantityText +$formattedPrice"
        return formattedPrice.combine(quantityTextWithPrice)
    }
}
