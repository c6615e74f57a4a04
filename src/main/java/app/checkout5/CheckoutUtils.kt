/*
 * Bundles payment and address JSON mappers, consent event names and Snowplow event maps, and picks
 * which one an instance serves from kind inside each override. The clock, the precision query and
 * the fragment callbacks behave the same for every kind. For one kind, serialize and deserialize
 * use the same JSON keys, so a model written by an instance reads back through one of the same
 * kind. The instance helpers for finishing payment, flag URLs and trip times delegate to companion
 * functions. The companion also parses a locale text and reads a session-replay flag from Datadog
 * context properties.
 */
package app.checkout5

import com.adyen.checkout.core.internal.data.model.ModelObject
import android.text.SpannedString
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.datadog.android.api.context.DatadogContext
import analytics.events.SnowplowTracker
import app.banner.LocaleParser
import app.clock.WallClock
import app.validation.TimestampProvider
import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import app.dispatch3.FragmentCallback
import app.state.JsonUtils2.stringOrNull as getStringOrNull
import app.lifecycle.ComponentListener
import app.model2.DateTime
import org.threeten.bp.temporal.TemporalUnit as PrecisionUnit
import org.threeten.bp.temporal.TemporalAccessor
import org.threeten.bp.temporal.TemporalQuery
import org.threeten.bp.temporal.TemporalQueries
import snowplow.SnowplowEvent
import app.util.SdkUtils
import app.util.mappers.ModelMappers
import com.adyen.checkout.components.core.paymentmethod.EntercashPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.OnlineBankingPLPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.UPIPaymentMethod
import com.adyen.checkout.core.exception.ModelSerializationException
import com.adyen.checkout.googlepay.internal.data.model.TokenizationParameters
import com.adyen.checkout.ui.core.internal.data.model.AddressItem
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

// kind selects which of the bundled behaviours an instance provides.
class CheckoutUtils(val kind: Int) :
    TimeProvider,
    KeyResolver,
    WallClock,
    TimestampProvider,
    ModelObject.Serializer<ModelObject>,
    TemporalQuery<Any?>,
    FragmentCallback<Fragment>,
    ComponentListener<Fragment>,
    ValueLookup {

    /**
     * Wall-clock milliseconds since the epoch. Unlike an elapsed-since-boot clock, it jumps when
     * the device time changes.
     */
    override fun now(): Long = System.currentTimeMillis()

    /**
     * Attaching and releasing a fragment both do nothing.
     */
    override fun accept(component: Fragment) {}

    override fun release(component: Fragment) {}

    /**
     * Asks the temporal for its precision and returns it as a PrecisionUnit, or null if it has
     * none.
     */
    override fun queryFrom(temporal: TemporalAccessor): Any? = temporal.query(TemporalQueries.precision()) as PrecisionUnit?

    override fun equals(other: Any?): Boolean =
        when (kind) {
            // A kind-0 instance treats any CheckoutUtils, of any kind, as equal, since only the
            // class is compared. Other kinds compare by identity.
            0 -> this === other || CheckoutUtils::class.java == other?.javaClass
            else -> super.equals(other)
        }

    override fun hashCode(): Int =
        when (kind) {
            // A class-based hash keeps kind-0 hashing consistent with its class-only equals.
            0 -> CheckoutUtils::class.java.hashCode()
            else -> super.hashCode()
        }

    /**
     * Each field is read with getStringOrNull, so a missing key gives a null field instead of
     * throwing. Kind 9 reads an AddressItem and wraps any JSONException from that read in
     * ModelSerializationException. Any kind not listed reads Google Pay gateway parameters.
     */
    override fun deserialize(jsonObject: JSONObject): ModelObject {
        return when (kind) {
            5 -> EntercashPaymentMethod(
                getStringOrNull("type", jsonObject),
                getStringOrNull("checkoutAttemptId", jsonObject),
                getStringOrNull("issuer", jsonObject)
            )
            6 -> OnlineBankingPLPaymentMethod(
                getStringOrNull("type", jsonObject),
                getStringOrNull("checkoutAttemptId", jsonObject),
                getStringOrNull("issuer", jsonObject)
            )
            7 -> UPIPaymentMethod(
                getStringOrNull("type", jsonObject),
                getStringOrNull("checkoutAttemptId", jsonObject),
                getStringOrNull("virtualPaymentAddress", jsonObject),
                getStringOrNull("appId", jsonObject)
            )
            9 -> try {
                AddressItem(getStringOrNull("id", jsonObject), getStringOrNull("name", jsonObject))
            } catch (ex: JSONException) {
                throw ModelSerializationException(AddressItem::class.java, ex)
            }
            else -> TokenizationParameters(getStringOrNull("gateway", jsonObject), getStringOrNull("gatewayMerchantId", jsonObject))
        }
    }

    /**
     * For one kind, writes exactly the keys deserialize reads. The cast throws ClassCastException
     * when the model is of another type, putOpt leaves out null fields, and a JSONException is
     * rethrown as ModelSerializationException naming the model class.
     */
    override fun serialize(modelObject: ModelObject): JSONObject {
        when (kind) {
            5 -> {
                val pm = modelObject as EntercashPaymentMethod
                try {
                    return JSONObject().apply {
                        putOpt("type", pm.type)
                        putOpt("checkoutAttemptId", pm.checkoutAttemptId)
                        putOpt("issuer", pm.issuer)
                    }
                } catch (ex: JSONException) {
                    throw ModelSerializationException(EntercashPaymentMethod::class.java, ex)
                }
            }
            6 -> {
                val pm = modelObject as OnlineBankingPLPaymentMethod
                try {
                    return JSONObject().apply {
                        putOpt("type", pm.type)
                        putOpt("checkoutAttemptId", pm.checkoutAttemptId)
                        putOpt("issuer", pm.issuer)
                    }
                } catch (ex: JSONException) {
                    throw ModelSerializationException(OnlineBankingPLPaymentMethod::class.java, ex)
                }
            }
            7 -> {
                val pm = modelObject as UPIPaymentMethod
                try {
                    return JSONObject().apply {
                        putOpt("type", pm.type)
                        putOpt("checkoutAttemptId", pm.checkoutAttemptId)
                        putOpt("virtualPaymentAddress", pm.virtualPaymentAddress)
                        putOpt("appId", pm.appId)
                    }
                } catch (ex: JSONException) {
                    throw ModelSerializationException(UPIPaymentMethod::class.java, ex)
                }
            }
            // Builds the object step by step rather than with apply, but follows the same rules:
            // null id or name is left out, and failures are wrapped.
            9 -> {
                val item = modelObject as AddressItem
                val json = JSONObject()
                try {
                    json.putOpt("id", item.id)
                    json.putOpt("name", item.name)
                    return json
                } catch (ex: JSONException) {
                    throw ModelSerializationException(AddressItem::class.java, ex)
                }
            }
            else -> {
                val pm = modelObject as TokenizationParameters
                try {
                    return JSONObject().apply {
                        putOpt("gateway", pm.gateway)
                        putOpt("gatewayMerchantId", pm.gatewayMerchantId)
                    }
                } catch (ex: JSONException) {
                    throw ModelSerializationException(TokenizationParameters::class.java, ex)
                }
            }
        }
    }

    /**
     * Kind 28 yields the Home Screen select_station event, and every other kind yields the Extra
     * Luggage confirm event. Each comes as a one-entry map under "snowplow_event". A tracker that
     * is not Snowplow, or null, throws IllegalStateException.
     */
    override fun lookup(tracker: ConsentStep?): Map<String, Any> =
        when (kind) {
            28 -> when (tracker) {
                is SnowplowTracker -> SnowplowEvent("Home Screen", "select_station").let {
                    mapOf("snowplow_event" to it)
                }
                else -> throw IllegalStateException("Select station event is not supported for $tracker")
            }
            else -> when (tracker) {
                is SnowplowTracker -> SnowplowEvent("Extra Luggage", "extra_luggage_confirm").let {
                    mapOf("snowplow_event" to it)
                }
                else -> throw IllegalStateException("Extra Luggage Confirmed event is not supported for $tracker")
            }
        }

    /**
     * Gives the event name for Snowplow trackers by kind; kind 25, for example, gives
     * "voucher_submit". Kinds not listed give "City picker closed event". A non-Snowplow tracker
     * always gets null.
     */
    override fun resolve(tracker: ConsentStep): String? {
        return when (kind) {
            1 -> if (tracker is SnowplowTracker) "Departure date selection event" else null
            3 -> if (tracker is SnowplowTracker) "active_browser" else null
            8 -> if (tracker is SnowplowTracker) "productListViewEvent" else null
            12 -> if (tracker is SnowplowTracker) "search.results.service_fee_clicked" else null
            13 -> if (tracker is SnowplowTracker) "search_results_location_clicked" else null
            25 -> if (tracker is SnowplowTracker) "voucher_submit" else null
            else -> if (tracker is SnowplowTracker) "City picker closed event" else null
        }
    }

    /**
     * Opens the order confirmation of a paid order, for the payment screens that hold this class
     * as their navigator: the companion's openFinishPayment.
     */
    fun openFinishPayment(activity: FragmentActivity, orderId: String, bookingHash: String, paymentMethod: String, psp: String, email: String?) =
        Companion.openFinishPayment(activity, orderId, bookingHash, paymentMethod, psp, email)

    /** The flag image URL of a country, for the country catalog that holds this class: the companion's countryFlagUrl. */
    fun countryFlagUrl(countryCode: String): String = Companion.countryFlagUrl(countryCode)

    /** The time of [tripDateTime] with its day offset from [departureDateTime], called on the formatter the screens hold. */
    fun formatDepartureTrip(departureDateTime: DateTime, tripDateTime: DateTime): SpannedString =
        Companion.formatDepartureTrip(departureDateTime, tripDateTime)

    /** As the ticket list calls it: the same text, plain. */
    operator fun invoke(departureDateTime: DateTime, tripDateTime: DateTime): String =
        formatDepartureTrip(departureDateTime, tripDateTime).toString()

    companion object {
        // Splits the text on LocaleParser.separator and builds a Locale from the first two parts.
        // A missing part becomes an empty string, so text with one part gives a Locale with that
        // language and no country. Parts past the second are ignored.
        fun className(className: String): Locale = LocaleParser.separator.split(className, 0).let { Locale(it.getOrNull(0).orEmpty(), it.getOrNull(1).orEmpty()) }
        // Launches the finish-payment screen from the given activity, using the intent SdkUtils
        // builds from the order number, download hash, method, PSP and optional email.
        fun openFinishPayment(currentActivity: FragmentActivity, orderNumber: String, orderDownloadHash: String, paymentMethod: String, psp: String, email: String?) = currentActivity.startActivity(SdkUtils.createFinishPaymentIntent(currentActivity, orderNumber, orderDownloadHash, paymentMethod, psp, email))
        // Returns styled text from ModelMappers. The instance invoke flattens it to a plain
        // String, which drops any spans.
        fun formatDepartureTrip(departureDateTime: DateTime, tripDateTime: DateTime): SpannedString = ModelMappers.formatDepartureWithDayOffset(departureDateTime, tripDateTime)
        // Lower-cases the code before putting it into the fixed image path, so "DE" and "de" give
        // the same URL.
        fun countryFlagUrl(countryCode: String): String = "https://assets.example/flags-static/2.0.0/png/${countryCode.lowercase()}-72.png"
        // Reads properties["session-replay"][key]["has_replay"], and a missing level or a
        // non-Boolean value gives false. properties must be a Map, and "session-replay", when
        // present, must also be a Map, or the unchecked cast throws ClassCastException.
        fun isSessionReplayEnabled(datadogContext: DatadogContext, key: String): Boolean = (((datadogContext.properties as Map<*, *>)["session-replay"] as Map<*, *>?)?.get(key) as? Map<*, *>)?.get("has_replay") as? Boolean ?: false
    }
}
