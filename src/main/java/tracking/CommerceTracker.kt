package tracking

import android.os.Bundle
import app.consent.flow2.ConsentContext
import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyProvider
import com.google.firebase.analytics.FirebaseAnalytics
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * The Firebase Analytics tracker: an event whose key resolves for it is logged under that name,
 * with the values its lookup gives this tracker as the event's parameters ("purchase", "search",
 * "add_to_cart" ...).
 */
class CommerceTracker(private val firebaseAnalytics: FirebaseAnalytics) : ConsentStep {

    /** Dates are sent as ISO dates, e.g. 2024-05-01. */
    fun formatDate(localDate: LocalDate): String = DateTimeFormatter.ISO_LOCAL_DATE.format(localDate)

    override fun apply(context: KeyProvider) {
        val name = context.key.resolve(this) ?: return
        val values = if (context is ConsentContext) context.lookup.lookup(this) else emptyMap<Any?, Any?>()
        val params = Bundle()
        for ((key, value) in values) {
            val paramName = key.toString()
            // Firebase takes texts, whole numbers and fractions; any other value goes as its text.
            when (value) {
                null -> Unit
                is String -> params.putString(paramName, value)
                is Int -> params.putLong(paramName, value.toLong())
                is Long -> params.putLong(paramName, value)
                is Float -> params.putDouble(paramName, value.toDouble())
                is Double -> params.putDouble(paramName, value)
                is Boolean -> params.putString(paramName, value.toString())
                is Bundle -> params.putBundle(paramName, value)
                else -> params.putString(paramName, value.toString())
            }
        }
        firebaseAnalytics.logEvent(name, params)
    }
}
