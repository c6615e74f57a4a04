package app.country

import java.util.Locale

/**
 * The country codes by position: invoice data stored before country codes were kept names its
 * country by an index into [countries] (the ISO 3166 two-letter codes).
 */
object CountryNames {
    val countries: Lazy<List<String>> = lazy { Locale.getISOCountries().toList() }
}
