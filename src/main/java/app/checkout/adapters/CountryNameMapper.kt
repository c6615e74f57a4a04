package app.checkout.adapters

import androidx.core.os.LocaleListCompat
import java.util.Locale

/**
 * One class for several roles; kind picks the role. The callers create only kind 21: the country
 * picker's default locales, the device's preferred locales in order.
 */
class CountryNameMapper(val kind: Int) : () -> List<Locale> {
    override fun invoke(): List<Locale> {
        val locales = LocaleListCompat.getDefault()
        return (0 until locales.size()).mapNotNull { locales.get(it) }
    }
}
