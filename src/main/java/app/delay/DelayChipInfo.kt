/*
 * Holds a colour int and a message string, compared by value as a data class.
 */
package app.delay

import androidx.annotation.ColorInt

internal data class DelayChipInfo(@ColorInt val bgColor: Int, val message: String)
