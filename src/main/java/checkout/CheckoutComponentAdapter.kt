package checkout

import analytics.EventNameProvider
import analytics.EventPropertiesProvider
import app.consent.flow2.ConsentStep
import analytics.events.SnowplowTracker
import android.content.Context
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.Window
import com.adyen.checkout.components.core.paymentmethod.BacsDirectDebitPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.GiftCardPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.GooglePayPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.OpenBankingPaymentMethod
import com.adyen.checkout.core.exception.ModelSerializationException
import eventdata.StructuredEvent
import org.json.JSONException
import org.json.JSONObject
import tracking.TrackingCategory

/**
 * One class serves several roles. variant picks each method's behaviour, and any value a method
 * does not list falls to its else branch.
 */
open class CheckoutComponentAdapter(val variant: Int) :
    Ev.m_2<Any?>,
    G4.c_2<G4.d_2>,
    EventNameProvider,
    EventPropertiesProvider,
    Ps.s_2,
    z9.f_2<Void, Boolean>,
    P7.d_2 {

    companion object {

        @JvmStatic
        fun trackingCategory(caldaLio: Boolean): TrackingCategory =
            if (caldaLio) TrackingCategory.EXPLORATION_MAP else TrackingCategory.SEARCH_INTERACTIONS

        /**
         * Returns the text struck through, or the text itself when it is blank.
         */
        @JvmStatic
        fun strikethrough(text: CharSequence): CharSequence {
            // Blank text such as "  " is returned unchanged, so whitespace never gets a span.
            if (text.isBlank()) {
                return text
            }
            val string = SpannableString(text)
            // The span covers the whole text, from 0 to text.length.
            string.setSpan(StrikethroughSpan(), 0, text.length, 18)
            return string
        }
    }

    override fun a(window: Window, context: Context, sdkCore: N6.a_2) {
        // No-op.
    }

    fun edgePath(x: Float, center: Float, fraction: Float, path: d6.b_2) {
        path.d(x, 0.0f)
    }

    /**
     * Variants other than 1 return null when the temporal lacks OFFSET_SECONDS, instead of reading
     * an unsupported field.
     */
    override fun d(temporal: Ev.h_2): Any? = when (variant) {
        1 -> Av.c_2.from(temporal)
        else -> {
            val field = Ev.a_2.OFFSET_SECONDS
            if (temporal.isSupported(field)) Av.B_2.p(temporal.get(field)) else null
        }
    }

    /**
     * A name is returned only for SnowplowTracker, and every other tracker gets null. Unlisted
     * variants map to "dynamic_banner_shown".
     */
    override fun eventName(tracker: ConsentStep): String? = when (variant) {
        8 -> if (tracker is SnowplowTracker) "product_view_event" else null
        9 -> if (tracker is SnowplowTracker) "AB Test" else null
        12 -> if (tracker is SnowplowTracker) "search.results.service_fee_impression" else null
        18 -> if (tracker is SnowplowTracker) "Exploration map shown in search mask" else null
        26 -> if (tracker is SnowplowTracker) "Departure city selection event" else null
        else -> if (tracker is SnowplowTracker) "dynamic_banner_shown" else null
    }

    /**
     * Variant 4 reads a Bacs direct debit, 5 a gift card, and any other an open banking method.
     * The keys match those n writes for the same variant.
     */
    override fun i(jsonObject: JSONObject): G4.d_2 = when (variant) {
        4 -> BacsDirectDebitPaymentMethod(
            C4.a_2.w("type", jsonObject),
            C4.a_2.w("checkoutAttemptId", jsonObject),
            C4.a_2.w("holderName", jsonObject),
            C4.a_2.w("bankAccountNumber", jsonObject),
            C4.a_2.w("bankLocationId", jsonObject),
        )
        5 -> GiftCardPaymentMethod(
            C4.a_2.w("type", jsonObject),
            C4.a_2.w("checkoutAttemptId", jsonObject),
            C4.a_2.w("encryptedCardNumber", jsonObject),
            C4.a_2.w("encryptedSecurityCode", jsonObject),
            C4.a_2.w("encryptedExpiryMonth", jsonObject),
            C4.a_2.w("encryptedExpiryYear", jsonObject),
            C4.a_2.w("brand", jsonObject),
        )
        else -> OpenBankingPaymentMethod(
            C4.a_2.w("type", jsonObject),
            C4.a_2.w("checkoutAttemptId", jsonObject),
            C4.a_2.w("issuer", jsonObject),
        )
    }

    /**
     * Always yields a result holding true, whatever the input.
     */
    override fun j(result: Void?): z9.g_2<Boolean> = z9.j_2.q(true)

    /**
     * The cast throws ClassCastException when modelObject is not the type this variant handles.
     * putOpt skips null values, so absent fields are left out of the JSON.
     */
    override fun n(modelObject: G4.d_2): JSONObject = when (variant) {
        4 -> {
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
     * eventName returns null instead.
     */
    override fun eventProperties(tracker: ConsentStep): Map<String, Any> = when (variant) {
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
