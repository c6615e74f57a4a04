/*
 * A single class implements several unrelated interfaces, and each interface method switches on
 * the variant number fixed at construction, with else covering every other value. It converts
 * temporal values, names and builds tracking events for a consent step, maps three payment method
 * models to and from JSON, returns a completed Task, and draws a straight shape edge. Static
 * helpers pick a tracking category and strike text through. Callers must pair a variant with the
 * methods it was meant for: serialize casts the model object to the type tied to the variant.
 */
package checkout

import com.google.android.gms.tasks.Tasks
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.SuccessContinuation
import org.threeten.bp.temporal.TemporalQuery
import org.threeten.bp.temporal.TemporalAccessor
import org.threeten.bp.temporal.ChronoField
import org.threeten.bp.ZoneOffset
import com.adyen.checkout.core.internal.data.model.ModelObject
import app.state.JsonUtils2
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import app.consent.flow2.ConsentStep
import analytics.events.SnowplowTracker
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.Window
import com.adyen.checkout.components.core.paymentmethod.BacsDirectDebitPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.GiftCardPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.GooglePayPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.OpenBankingPaymentMethod
import com.adyen.checkout.core.exception.ModelSerializationException
import snowplow.SnowplowEvent as StructuredEvent
import org.json.JSONException
import org.json.JSONObject
import app.prefs4.TrackingScreen as TrackingCategory

open class CheckoutComponentAdapter(val variant: Int) :
    TemporalQuery<Any?>,
    ModelObject.Serializer<ModelObject>,
    KeyResolver,
    ValueLookup,
    Ps.s_2,
    SuccessContinuation<Void, Boolean>,
    com.google.android.material.shape.EdgeTreatment(),
    serialization.EventSerializer {

    companion object {

        /**
         * true gives EXPLORATION_MAP and false gives SEARCH_INTERACTIONS.
         */
        @JvmStatic
        fun trackingCategory(caldaLio: Boolean): TrackingCategory =
            if (caldaLio) TrackingCategory.EXPLORATION_MAP else TrackingCategory.SEARCH_INTERACTIONS

        /**
         * Returns the text struck through, or the text itself when it is blank.
         */
        @JvmStatic
        fun strikethrough(text: CharSequence): CharSequence {
            if (text.isBlank()) {
                return text
            }
            val string = SpannableString(text)
            // The span covers index 0 up to the length, and INCLUSIVE_INCLUSIVE makes text
            // inserted later at either end struck through as well.
            string.setSpan(StrikethroughSpan(), 0, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            return string
        }
    }

    /** The same strikethrough, called on the instance that the formatters hold. */
    @JvmName("applyStrikethrough")
    fun strikethrough(text: CharSequence): CharSequence = Companion.strikethrough(text)

    override fun a(window: Window, context: Context, sdkCore: N6.a_2) {
        // No-op.
    }

    /** Material's default edge treatment: a straight line from the start to x. */
    fun edgePath(x: Float, center: Float, fraction: Float, path: com.google.android.material.shape.ShapePath) {
        path.lineTo(x, 0.0f)
    }

    /**
     * Variant 1 uses ZonedDateTime.from, which throws DateTimeException when the accessor cannot
     * supply a zoned date-time. Every other variant reads OFFSET_SECONDS, so an accessor with 3600
     * seconds gives offset +01:00, and one without that field gives null.
     */
    override fun queryFrom(temporal: TemporalAccessor): Any? = when (variant) {
        1 -> org.threeten.bp.ZonedDateTime.from(temporal)
        else -> {
            val field = ChronoField.OFFSET_SECONDS
            if (temporal.isSupported(field)) ZoneOffset.ofTotalSeconds(temporal.get(field)) else null
        }
    }

    /**
     * Each listed variant maps to a fixed event name, but only for a SnowplowTracker; any other
     * ConsentStep gives null whatever the variant.
     */
    override fun resolve(tracker: ConsentStep): String? = when (variant) {
        8 -> if (tracker is SnowplowTracker) "product_view_event" else null
        9 -> if (tracker is SnowplowTracker) "AB Test" else null
        12 -> if (tracker is SnowplowTracker) "search.results.service_fee_impression" else null
        18 -> if (tracker is SnowplowTracker) "Exploration map shown in search mask" else null
        26 -> if (tracker is SnowplowTracker) "Departure city selection event" else null
        else -> if (tracker is SnowplowTracker) "dynamic_banner_shown" else null
    }

    /**
     * Variant 4 builds a Bacs direct debit method, 5 a gift card method, and any other an open
     * banking method, so the variant must match the JSON's payment type. Every key read here must
     * stay in step with the key that serialize writes.
     */
    override fun deserialize(jsonObject: JSONObject): ModelObject = when (variant) {
        4 -> BacsDirectDebitPaymentMethod(
            JsonUtils2.stringOrNull("type", jsonObject),
            JsonUtils2.stringOrNull("checkoutAttemptId", jsonObject),
            JsonUtils2.stringOrNull("holderName", jsonObject),
            JsonUtils2.stringOrNull("bankAccountNumber", jsonObject),
            JsonUtils2.stringOrNull("bankLocationId", jsonObject),
        )
        5 -> GiftCardPaymentMethod(
            JsonUtils2.stringOrNull("type", jsonObject),
            JsonUtils2.stringOrNull("checkoutAttemptId", jsonObject),
            JsonUtils2.stringOrNull("encryptedCardNumber", jsonObject),
            JsonUtils2.stringOrNull("encryptedSecurityCode", jsonObject),
            JsonUtils2.stringOrNull("encryptedExpiryMonth", jsonObject),
            JsonUtils2.stringOrNull("encryptedExpiryYear", jsonObject),
            JsonUtils2.stringOrNull("brand", jsonObject),
        )
        else -> OpenBankingPaymentMethod(
            JsonUtils2.stringOrNull("type", jsonObject),
            JsonUtils2.stringOrNull("checkoutAttemptId", jsonObject),
            JsonUtils2.stringOrNull("issuer", jsonObject),
        )
    }

    /**
     * Ignores the void result and returns a task that is already complete with true.
     */
    override fun then(result: Void?): Task<Boolean> = Tasks.forResult(true)

    /**
     * Writes the same keys that deserialize reads. putOpt skips a key whose value is null, so an
     * absent field comes back as a missing key rather than a JSON null.
     */
    override fun serialize(modelObject: ModelObject): JSONObject = when (variant) {
        4 -> {
            // The cast throws ClassCastException when the model object is not of the type tied to
            // this variant.
            val method = modelObject as BacsDirectDebitPaymentMethod
            try {
                val json = JSONObject()
                json.putOpt("type", method.type)
                json.putOpt("checkoutAttemptId", method.checkoutAttemptId)
                json.putOpt("holderName", method.holderName)
                json.putOpt("bankAccountNumber", method.bankAccountNumber)
                json.putOpt("bankLocationId", method.bankLocationId)
                json
            } catch (e: JSONException) {
                throw ModelSerializationException(BacsDirectDebitPaymentMethod::class.java, e)
            }
        }
        5 -> {
            val method = modelObject as GiftCardPaymentMethod
            try {
                val json = JSONObject()
                json.putOpt("type", method.type)
                json.putOpt("checkoutAttemptId", method.checkoutAttemptId)
                json.putOpt("encryptedCardNumber", method.encryptedCardNumber)
                json.putOpt("encryptedSecurityCode", method.encryptedSecurityCode)
                json.putOpt("encryptedExpiryMonth", method.encryptedExpiryMonth)
                json.putOpt("encryptedExpiryYear", method.encryptedExpiryYear)
                json.putOpt("brand", method.brand)
                json
            } catch (e: JSONException) {
                throw ModelSerializationException(GooglePayPaymentMethod::class.java, e)
            }
        }
        else -> {
            val method = modelObject as OpenBankingPaymentMethod
            try {
                val json = JSONObject()
                json.putOpt("type", method.type)
                json.putOpt("checkoutAttemptId", method.checkoutAttemptId)
                json.putOpt("issuer", method.issuer)
                json
            } catch (e: JSONException) {
                throw ModelSerializationException(OpenBankingPaymentMethod::class.java, e)
            }
        }
    }

    /**
     * Only SnowplowTracker is supported. Any other tracker throws IllegalStateException, whereas
     * resolve returns null instead.
     */
    override fun lookup(tracker: ConsentStep): Map<String, Any> = when (variant) {
        // Each branch returns a one-entry map under snowplow_event holding a structured event
        // built from a category and an action.
        13 -> {
            if (tracker !is SnowplowTracker) {
                throw IllegalStateException("Filter button clicked event is not supported for $tracker")
            }
            mapOf("snowplow_event" to StructuredEvent("Search Interactions", "search.results.filter_button"))
        }
        24 -> {
            if (tracker !is SnowplowTracker) {
                throw IllegalStateException("Voucher input closed event is not supported for $tracker")
            }
            mapOf("snowplow_event" to StructuredEvent("Checkout", "voucher.input.closed"))
        }
        else -> {
            if (tracker !is SnowplowTracker) {
                throw IllegalStateException("Extra Luggage Remove event is not supported for $tracker")
            }
            mapOf("snowplow_event" to StructuredEvent("Extra Luggage", "extra_luggage_remove"))
        }
    }
}
