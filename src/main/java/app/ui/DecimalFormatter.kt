/*
 * Formats a BigDecimal using a pattern applied to a shared NumberFormat.
 */
package app.ui

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat

class DecimalFormatter {

    fun formatWithPattern(decimal: BigDecimal, pattern: String): String {
        if (numberFormat is DecimalFormat) {
            (numberFormat as DecimalFormat).applyPattern(pattern)
        }
        return numberFormat.format(decimal)
    }

    /**
     * Must be set before formatting; an applied pattern persists across calls, and a NumberFormat
     * that is not a DecimalFormat ignores it.
     */
    lateinit var numberFormat: NumberFormat
}
