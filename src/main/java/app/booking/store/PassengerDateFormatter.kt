/*
 * Provides one shared formatter for dot-separated two-digit day, two-digit month and four-digit
 * year, using US locale.
 */
package app.booking.store

import app.booking2.OptionsLoader
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

class PassengerDateFormatter(private val passengerLocalStore: OptionsLoader) {

    val dateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy", Locale.US)

}
