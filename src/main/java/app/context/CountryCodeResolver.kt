/*
 * Returns a country code, trying the SIM's ISO country from the telephony service first and
 * falling back to the default locale's country in lowercase. The result is null only when neither
 * source gives a non-blank value.
 */
package app.context

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

class CountryCodeResolver(private val source: ContextHolder) {

    fun resolveCountryCode(): String? {
        return getSimCountryCode() ?: getLocalCountryCode()
    }

    private fun getSimCountryCode(): String? {
        return when (val sim = source.context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager) {
            null -> null
            else -> {
                // No-phone and CDMA devices give null here, so the locale fallback decides.
                when (sim.phoneType) {
                    TelephonyManager.PHONE_TYPE_NONE,
                    TelephonyManager.PHONE_TYPE_CDMA -> null
                    else -> sim.simCountryIso?.takeIf { !it.isNullOrBlank() }
                }
            }
        }
    }

    private fun getLocalCountryCode(): String? {
        return Locale.getDefault().country?.takeIf { !it.isNullOrBlank() }?.lowercase(Locale.ROOT)
    }
}
