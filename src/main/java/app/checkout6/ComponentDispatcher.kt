/*
 * Bundles several unrelated callback implementations in one class; the constructor value kind
 * picks the behaviour of resolve, deserialize, serialize and lookup, while queryFrom,
 * onApplyWindowInsets and create ignore it. Payment and transaction models are read from a
 * JSONObject by key in deserialize, and serialize writes the same keys back, so one instance's
 * kind governs both directions. The tracking methods answer only for a SnowplowTracker step:
 * resolve gives a name or null for other steps, whereas lookup throws. The only state is the
 * immutable kind.
 */
package app.checkout6

import app.consent.flow2.ValueLookup
import app.consent.flow2.KeyResolver
import snowplow.SnowplowEvent
import org.threeten.bp.temporal.TemporalQuery
import org.threeten.bp.temporal.TemporalQueries
import org.threeten.bp.temporal.TemporalAccessor
import org.threeten.bp.ZoneId
import com.adyen.checkout.core.internal.data.model.ModelObject
import app.state.JsonUtils2

import analytics.events.SnowplowTracker


import app.consent.flow2.ConsentStep

import com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener as u_2
import com.google.android.material.internal.ViewUtils.RelativePadding as v_2

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory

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
    TemporalQuery<Any?>, u_2, ComponentFactory<Any?>, KeyResolver, ModelObject.Serializer<ModelObject>, ValueLookup {

    /**
     * Does not depend on kind. Returns the zone id, or the offset when the
     * first is null.
     */
    override fun queryFrom(source: TemporalAccessor): Any? =
        source.query(TemporalQueries.zoneId()) as ZoneId? ?: source.query(TemporalQueries.offset()) as ZoneId?

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat, initialPadding: v_2): WindowInsetsCompat {
        // Changes the padding object passed in rather than a copy; the bottom inset is added to
        // it, and top is passed on unchanged below.
        initialPadding.bottom += insets.systemWindowInsetBottom
        // In right-to-left layouts the left and right insets trade places, so start and end follow
        // layout direction rather than screen side.
        val isRtl = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL
        // Example: in an RTL layout with left inset 0 and right inset 24, start grows by 24 and
        // end by 0.
        initialPadding.start += if (isRtl) insets.systemWindowInsetRight else insets.systemWindowInsetLeft
        initialPadding.end += if (isRtl) insets.systemWindowInsetLeft else insets.systemWindowInsetRight
        // Relative padding is used so start and end land on the correct physical sides for the
        // view's direction.
        ViewCompat.setPaddingRelative(
            view,
            initialPadding.start,
            initialPadding.top,
            initialPadding.end,
            initialPadding.bottom
        )
        // The insets come back exactly as received and are not consumed here.
        return insets
    }

    /**
     * Ignores kind and hands the container straight to the registrar's static factory function.
     */
    override fun create(container: ComponentContainer): Any? =
        AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)

    /**
     * Kinds not listed, such as 4 or 12, fall to the else branch. Example: kind 8 with a
     * SnowplowTracker gives "removeFromCartEvent", but the same kind with any other ConsentStep
     * gives null.
     */
    override fun resolve(tracker: ConsentStep): String? = when (kind) {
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
     * TransactionInfoModel. Each field is read by its JSON key through JsonUtils2.stringOrNull.
     */
    override fun deserialize(jsonObject: JSONObject): ModelObject = when (kind) {
        // The keys read for each kind are the ones serialize writes for that kind, so a JSONObject
        // from serialize can be read back with the same kind.
        4 -> ACHDirectDebitPaymentMethod(
            JsonUtils2.stringOrNull("type", jsonObject),
            JsonUtils2.stringOrNull("checkoutAttemptId", jsonObject),
            JsonUtils2.stringOrNull("encryptedBankAccountNumber", jsonObject),
            JsonUtils2.stringOrNull("encryptedBankLocationId", jsonObject),
            JsonUtils2.stringOrNull("ownerName", jsonObject),
            JsonUtils2.stringOrNull("storedPaymentMethodId", jsonObject)
        )
        5 -> GenericPaymentMethod(
            JsonUtils2.stringOrNull("type", jsonObject),
            JsonUtils2.stringOrNull("checkoutAttemptId", jsonObject),
            JsonUtils2.stringOrNull("subtype", jsonObject)
        )
        6 -> OnlineBankingSKPaymentMethod(
            JsonUtils2.stringOrNull("type", jsonObject),
            JsonUtils2.stringOrNull("checkoutAttemptId", jsonObject),
            JsonUtils2.stringOrNull("issuer", jsonObject)
        )
        else -> TransactionInfoModel(
            JsonUtils2.stringOrNull("currencyCode", jsonObject),
            JsonUtils2.stringOrNull("countryCode", jsonObject),
            JsonUtils2.stringOrNull("transactionId", jsonObject),
            JsonUtils2.stringOrNull("totalPriceStatus", jsonObject),
            JsonUtils2.stringOrNull("totalPrice", jsonObject),
            JsonUtils2.stringOrNull("totalPriceLabel", jsonObject),
            JsonUtils2.stringOrNull("checkoutOption", jsonObject)
        )
    }

    /**
     * The cast in each branch trusts kind to match the model's class; a mismatch throws
     * ClassCastException before the try, so that case is not wrapped in
     * ModelSerializationException.
     */
    override fun serialize(modelObject: ModelObject): JSONObject {
        when (kind) {
            4 -> {
                val method = modelObject as ACHDirectDebitPaymentMethod
                try {
                    val json = JSONObject()
                    // With org.json putOpt, a null value adds nothing, so a property that is null
                    // leaves its key out of the result instead of writing JSON null.
                    json.putOpt("type", method.type)
                    json.putOpt("checkoutAttemptId", method.checkoutAttemptId)
                    json.putOpt("encryptedBankAccountNumber", method.encryptedBankAccountNumber)
                    json.putOpt("encryptedBankLocationId", method.encryptedBankLocationId)
                    json.putOpt("ownerName", method.ownerName)
                    json.putOpt("storedPaymentMethodId", method.storedPaymentMethodId)
                    return json
                } catch (e: JSONException) {
                    // Any JSONException raised while building the object is rethrown with the
                    // model class attached, so callers see one exception type per model.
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
                // All kinds other than 4, 5 and 6 treat the input as a TransactionInfoModel,
                // matching the default branch of deserialize.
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
     * Kind 12 yields the service fee event, and every other kind yields the voucher submit event.
     * Both return a one-entry map under "snowplow_event".
     */
    override fun lookup(tracker: ConsentStep): Map<String, Any> = when (kind) {
        12 -> {
            // Unlike resolve, which gives null for a step that is not a SnowplowTracker, this
            // method throws IllegalStateException for one, so callers must pass only Snowplow
            // steps.
            if (tracker !is SnowplowTracker) {
                throw IllegalStateException("Fee banner click event is not supported for $tracker")
            }
            mapOf("snowplow_event" to SnowplowEvent("Search Interactions", "search.results.service_fee_clicked"))
        }
        else -> {
            if (tracker !is SnowplowTracker) {
                throw IllegalStateException("Voucher submit success event is not supported for $tracker")
            }
            mapOf("snowplow_event" to SnowplowEvent("Checkout", "voucher.submit"))
        }
    }
}
