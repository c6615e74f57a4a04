package app.payment3

import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import snowplow.SnowplowEvent

/**
 * One class for several roles; kind picks the role.
 *
 * - 16: validates a country or subdivision code (invoke): "DE", "DE-BY", "US-NY".
 * - 0, 4, 5, 6, 7, 10, 17, 19, 23: tracking event keys (KeyResolver); 8, 12: tracking event values
 *   (ValueLookup). The key names and values can't be told from the callers, so resolve gives null
 *   (the step is skipped) and lookup gives an empty map.
 * - 3: the credit card expiration date formatter (formatExpirationDate), as the saved-card screen
 *   shows a stored card's expiry.
 * - the rest (the WelvoLia notification intent factory, the preference factory module, the parts handed to injectors): their callers only
 *   hold them.
 * - 14 (androidx.room.y_2.a) is called with a device type string by the device parser, which wants
 *   a device type back; that clashes with invoke's Boolean, and this class serves the validator.
 */
class ExpirationDateFormatter(val kind: Int) : KeyResolver, ValueLookup {

    /** True when code is an ISO 3166 country code, optionally with a subdivision. */
    operator fun invoke(code: String): Boolean = COUNTRY_CODE.matches(code.trim())

    /** "MM/YY" from a stored card's month and year, e.g. "3" and "2030" give "03/30". */
    fun formatExpirationDate(month: String, year: String): String =
        month.trim().padStart(2, '0') + "/" + year.trim().takeLast(2).padStart(2, '0')

    /** The event key is not told by the callers: null skips the step. */
    override fun resolve(step: ConsentStep?): String? = null

    /**
     * The event values are not told by the callers: no values. 12 is the unsupported-browser sheet's
     * showing (MainActivity.showUnsupportedBrowserScreen), whose key is the sheet's Snowplow category.
     */
    override fun lookup(step: ConsentStep?): Map<Any?, Any?> =
        if (kind == 12) mapOf("snowplow_event" to SnowplowEvent("HomeFragment", "dialog_browser.shown")) else emptyMap()

    private companion object {
        val COUNTRY_CODE = Regex("^[A-Za-z]{2}(-[A-Za-z0-9]{1,3})?$")
    }
}
