package app.checkout6

import Av.A_2

import analytics.events.SnowplowTracker

import Ev.h_2
import Ev.l_2
import Ev.m_2

import payment.PaymentSettings

import tracking.EventNameMapper
import tracking.EventPropertiesMapper
import app.consent.flow2.ConsentStep

import Y9.u_2
import Y9.v_2

import app.yc.y_2

import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.adyen.checkout.components.core.paymentmethod.ACHDirectDebitPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.GenericPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.OnlineBankingSKPaymentMethod
import com.adyen.checkout.core.exception.ModelSerializationException
import com.adyen.checkout.googlepay.internal.data.model.TransactionInfoModel
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements several single-method interfaces in one class; [kind] selects the variant a method uses.
 */
class ComponentDispatcher(val kind: Int) :
    m_2, u_2, Ha.e_2, EventNameMapper, G4.c_2, EventPropertiesMapper, PaymentSettings {

    /**
     * Does not depend on kind. Returns the result for l_2.a, or the result for l_2.e when the
     * first is null.
     */
    override fun d(source: h_2): Any? =
        source.query(l_2.a) as A_2? ?: source.query(l_2.e) as A_2?

    override fun b(view: View, insets: WindowInsetsCompat, initialPadding: v_2): WindowInsetsCompat {
        // The sums are written back into initialPadding, so the values it holds change with each
        // call.
        initialPadding.d += insets.g()
        // In right-to-left layouts the i() and h() values trade places, so a and c follow layout
        // direction rather than screen side.
        val isRtl = ViewCompat.r(view) == ViewCompat.LAYOUT_DIRECTION_RTL
        initialPadding.a += if (isRtl) insets.i() else insets.h()
        initialPadding.c += if (isRtl) insets.h() else insets.i()
        ViewCompat.q0(
            view,
            initialPadding.a,
            initialPadding.b,
            initialPadding.c,
            initialPadding.d
        )
        // The insets are handed back as received.
        return insets
    }

    /**
     * Does not depend on kind.
     */
    override fun e(container: y_2): Any? =
        AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)

    /**
     * Any tracker that is not a SnowplowTracker gets null for every kind; kinds not listed fall
     * through to the last name.
     */
    override fun getEventName(tracker: ConsentStep): String? = when (kind) {
        1 -> if (tracker is SnowplowTracker) "Search switch clicked event" else null
        3 -> if (tracker is SnowplowTracker) "unsupported_browser" else null
        8 -> if (tracker is SnowplowTracker) "removeFromCartEvent" else null
        13 -> if (tracker is SnowplowTracker) "search.results.filter_button" else null
        18 -> if (tracker is SnowplowTracker) "Exploration map click in search mask" else null
        24 -> if (tracker is SnowplowTracker) "voucher_input_closed" else null
        26 -> if (tracker is SnowplowTracker) "Departure city picker search cleared event" else null
        28 -> if (tracker is SnowplowTracker) "dynamic_banner_clicked" else null
        else -> if (tracker is SnowplowTracker) "Extra Luggage Remove" else null
    }

    /**
     * Kinds 4, 5 and 6 pick a payment method class; every other kind builds a
     * TransactionInfoModel. Each field is read by its JSON key through C4.a_2.w.
     */
    override fun i(jsonObject: JSONObject): G4.d_2 = when (kind) {
        4 -> ACHDirectDebitPaymentMethod(
            C4.a_2.w("type", jsonObject),
            C4.a_2.w("checkoutAttemptId", jsonObject),
            C4.a_2.w("encryptedBankAccountNumber", jsonObject),
            C4.a_2.w("encryptedBankLocationId", jsonObject),
            C4.a_2.w("ownerName", jsonObject),
            C4.a_2.w("storedPaymentMethodId", jsonObject)
        )
        5 -> GenericPaymentMethod(
            C4.a_2.w("type", jsonObject),
            C4.a_2.w("checkoutAttemptId", jsonObject),
            C4.a_2.w("subtype", jsonObject)
        )
        6 -> OnlineBankingSKPaymentMethod(
            C4.a_2.w("type", jsonObject),
            C4.a_2.w("checkoutAttemptId", jsonObject),
            C4.a_2.w("issuer", jsonObject)
        )
        else -> TransactionInfoModel(
            C4.a_2.w("currencyCode", jsonObject),
            C4.a_2.w("countryCode", jsonObject),
            C4.a_2.w("transactionId", jsonObject),
            C4.a_2.w("totalPriceStatus", jsonObject),
            C4.a_2.w("totalPrice", jsonObject),
            C4.a_2.w("totalPriceLabel", jsonObject),
            C4.a_2.w("checkoutOption", jsonObject)
        )
    }

    /**
     * kind must match the class of modelObject; otherwise the cast throws ClassCastException. The
     * keys written per kind are the same ones i reads for that kind.
     */
    override fun n(modelObject: G4.d_2): JSONObject {
        when (kind) {
            4 -> {
                val method = modelObject as ACHDirectDebitPaymentMethod
                try {
                    // putOpt skips null values, so fields that are null are left out of the JSON.
                    val json = JSONObject()
                    json.putOpt("type", method.type)
                    json.putOpt("checkoutAttemptId", method.checkoutAttemptId)
                    json.putOpt("encryptedBankAccountNumber", method.encryptedBankAccountNumber)
                    json.putOpt("encryptedBankLocationId", method.encryptedBankLocationId)
                    json.putOpt("ownerName", method.ownerName)
                    json.putOpt("storedPaymentMethodId", method.storedPaymentMethodId)
                    return json
                } catch (e: JSONException) {
                    // Wraps the JSON error so the caller sees which model class failed.
                    throw ModelSerializationException(ACHDirectDebitPaymentMethod::class.java, e)
                }
            }
            5 -> {
                val method = modelObject as GenericPaymentMethod
                try {
                    val json = JSONObject()
                    json.putOpt("type", method.type)
                    json.putOpt("checkoutAttemptId", method.checkoutAttemptId)
                    json.putOpt("subtype", method.subtype)
                    return json
                } catch (e: JSONException) {
                    throw ModelSerializationException(GenericPaymentMethod::class.java, e)
                }
            }
            6 -> {
                val method = modelObject as OnlineBankingSKPaymentMethod
                try {
                    val json = JSONObject()
                    json.putOpt("type", method.type)
                    json.putOpt("checkoutAttemptId", method.checkoutAttemptId)
                    json.putOpt("issuer", method.issuer)
                    return json
                } catch (e: JSONException) {
                    throw ModelSerializationException(OnlineBankingSKPaymentMethod::class.java, e)
                }
            }
            else -> {
                val model = modelObject as TransactionInfoModel
                try {
                    val json = JSONObject()
                    json.putOpt("currencyCode", model.currencyCode)
                    json.putOpt("countryCode", model.countryCode)
                    json.putOpt("transactionId", model.transactionId)
                    json.putOpt("totalPriceStatus", model.totalPriceStatus)
                    json.putOpt("totalPrice", model.totalPrice)
                    json.putOpt("totalPriceLabel", model.totalPriceLabel)
                    json.putOpt("checkoutOption", model.checkoutOption)
                    return json
                } catch (e: JSONException) {
                    throw ModelSerializationException(TransactionInfoModel::class.java, e)
                }
            }
        }
    }

    /**
     * Kind 12 gives the fee banner event; every other kind gives the voucher submit event. Unlike
     * getEventName, other trackers get an exception instead of an empty result.
     */
    override fun getEventProperties(tracker: ConsentStep): Map<String, Any> = when (kind) {
        12 -> {
            if (tracker !is SnowplowTracker) {
                throw IllegalStateException("Fee banner click event is not supported for $tracker")
            }
            // The map holds a single "snowplow_event" entry built from the two strings.
            mapOf("snowplow_event" to oc.h_2("Search Interactions", "search.results.service_fee_clicked"))
        }
        else -> {
            if (tracker !is SnowplowTracker) {
                throw IllegalStateException("Voucher submit success event is not supported for $tracker")
            }
            mapOf("snowplow_event" to oc.h_2("Checkout", "voucher.submit"))
        }
    }
}
