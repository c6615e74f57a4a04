/*
 * Formats a plural resource, passing the quantity as both the plural selector and the format
 * argument.
 */
package app.resource.ids

import android.content.Context
import androidx.annotation.PluralsRes

class PluralStringFormatter(private val context: Context) {
    fun format(@PluralsRes resId: Int, quantity: Int): String {
        return context.resources.getQuantityString(resId, quantity, quantity)
    }
}
