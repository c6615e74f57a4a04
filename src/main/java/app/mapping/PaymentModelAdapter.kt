/*
 * Maps a fixed integer variant to behaviour across several interfaces: analytics event names and
 * Snowplow event maps, JSON conversion of checkout models (balance results, card brands, payment
 * methods), text-preference summaries, and Gson encoding of device network info. Every switch
 * reads the variant set at construction, and a variant not listed takes that switch's else branch.
 * deserialize and serialize pick the same model type per variant, so they round-trip.
 * processEvent, serializeToJsonString and provideSummary ignore the variant and depend only on
 * casting their input. The companion keeps two nullable instance slots.
 */
package app.mapping

import com.google.gson.JsonObject as JsonObjectWrapper
import Z7.PreferenceSummaryProvider
import analytics.events.SnowplowTracker
import android.content.Context
import android.text.TextUtils
import androidx.preference.EditTextPreference
import androidx.preference.R as PreferenceR
import androidx.preference.Preference
import androidx.preference.Preference.SummaryProvider
import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import app.network.SerializerUtils
import app.state.JsonUtils2
import com.adyen.checkout.card.internal.data.model.Brand
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.AppData
import com.adyen.checkout.components.core.BalanceResult
import com.adyen.checkout.components.core.Configuration
import com.adyen.checkout.components.core.InputDetail
import com.adyen.checkout.components.core.Issuer
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.core.exception.CheckoutException
import com.adyen.checkout.core.exception.ModelSerializationException
import com.adyen.checkout.core.internal.data.model.ModelObject
import com.adyen.checkout.core.internal.data.model.ModelObject.Serializer as ModelSerializer
import j8.AnalyticsEvent
import m7.Plugin
import N6.a_2 as SdkCore
import snowplow.SnowplowEvent as ScreenEvent
import transform.Transformable
import org.json.JSONException
import org.json.JSONObject
import app.text.ColorBlend
import com.adyen.checkout.core.internal.data.model.JsonUtils
import device.DeviceNetworkInfo as NetworkInfo

// One class backs several small interfaces; [variant] selects which event or model each method handles.
class PaymentModelAdapter(@JvmField val variant: Int) : KeyResolver, ValueLookup, Plugin,
    PreferenceSummaryProvider, SummaryProvider<Preference>, Transformable, ModelSerializer<ModelObject> {

    /**
     * Returns the same object after casting it to AnalyticsEvent; any other type throws
     * ClassCastException.
     */
    override fun processEvent(o: Any): Any {
        return o as AnalyticsEvent
    }
    /**
     * No-op: the core and context are ignored for every variant.
     */
    override fun initWithCore(sdkCore: SdkCore, context: Context) {
    }
    /**
     * Returns the event name for the variant only when the tracker is a SnowplowTracker, otherwise
     * null. Variants not listed, for example 1 or 28, fall to the else branch and give
     * "date_picker_opened". The same number maps to a different name in
     * PaymentConfigAdapter.resolve; for example, 0 gives "dynamic_card_dismissed" here.
     */
    override fun resolve(tracker: ConsentStep): String? {
        return when (variant) {
            0 -> if (tracker is SnowplowTracker) "dynamic_card_dismissed" else null
            3 -> if (tracker is SnowplowTracker) "background_location_permission_granted" else null
            4 -> if (tracker is SnowplowTracker) "Contextual screen ticket details button clicked" else null
            6 -> if (tracker is SnowplowTracker) "geofencing_notification_sent" else null
            8 -> if (tracker is SnowplowTracker) "ticket_details_location_clicked" else null
            12 -> if (tracker is SnowplowTracker) "HomeFragment" else null
            13 -> if (tracker is SnowplowTracker) "PN Cart Expired Shown" else null
            19 -> if (tracker is SnowplowTracker) "rti_screen_unavailable" else null
            23 -> if (tracker is SnowplowTracker) "discover_exploration_map" else null
            26 -> if (tracker is SnowplowTracker) "search.results.filters_set" else null
            else -> if (tracker is SnowplowTracker) "date_picker_opened" else null
        }
    }

    /**
     * Chooses the model by variant: 28 gives a BalanceResult, 24 a card Brand, and any other a
     * PaymentMethod. serialize below makes the same choice.
     */
    override fun deserialize(json: JSONObject): ModelObject {
        when (variant) {
            28 -> {
                val amount: Amount? = SerializerUtils.deserializeObject<Amount>(
                    json.optJSONObject("balance"),
                    Amount.SERIALIZER
                )
                // The balance is required: a null from deserializeObject throws
                // CheckoutException("Balance not found"). The transactionLimit amount is passed on
                // even when it is null.
                val balance: Amount = amount
                    ?: throw CheckoutException("Balance not found", null)
                return BalanceResult(
                    balance,
                    SerializerUtils.deserializeObject<Amount>(
                        json.optJSONObject("transactionLimit"),
                        Amount.SERIALIZER
                    )
                )
            }
            24 -> {
                try {
                    // Strings and booleans are read as nullable. panLength is read only when
                    // isNull reports the key present and not JSON null, so {"panLength": 16} gives
                    // 16 and a missing key gives null. A JSONException raised while reading, such
                    // as from a non-numeric panLength, is rewrapped as ModelSerializationException
                    // naming Brand.
                    return Brand(
                        JsonUtils2.stringOrNull("brand", json),
                        JsonUtils2.booleanOrNull("enableLuhnCheck", json),
                        JsonUtils2.booleanOrNull("supported", json),
                        JsonUtils2.stringOrNull("cvcPolicy", json),
                        JsonUtils2.stringOrNull("expiryDatePolicy", json),
                        if (!json.isNull("panLength")) Integer.valueOf(json.getInt("panLength")) else null,
                        JsonUtils2.stringOrNull("paymentMethodVariant", json)
                    )
                } catch (e: JSONException) {
                    throw ModelSerializationException(Brand::class.java, e)
                }
            }
            else -> {
                val type = JsonUtils2.stringOrNull("type", json)
                // The type string is passed as the first constructor argument. Nested issuers,
                // configuration, details and apps decode through SerializerUtils with each type's
                // SERIALIZER, and optJSONArray or optJSONObject hands null to them when a key is
                // missing.
                return PaymentMethod(
                    type,
                    JsonUtils2.stringOrNull("name", json),
                    JsonUtils.parseOptStringList(json.optJSONArray("brands")),
                    JsonUtils2.stringOrNull("brand", json),
                    JsonUtils2.stringOrNull("fundingSource", json),
                    SerializerUtils.deserializeList<Issuer>(
                        json.optJSONArray("issuers"),
                        Issuer.SERIALIZER
                    ),
                    SerializerUtils.deserializeObject<Configuration>(
                        json.optJSONObject("configuration"),
                        Configuration.SERIALIZER
                    ),
                    SerializerUtils.deserializeList<InputDetail>(
                        json.optJSONArray("details"),
                        InputDetail.SERIALIZER
                    ),
                    SerializerUtils.deserializeList<AppData>(
                        json.optJSONArray("apps"),
                        AppData.SERIALIZER
                    )
                )
            }
        }
    }

    /**
     * Encodes device network info as a Gson object. "connectivity" is always written from
     * connectivity.toJson(), and each other field is added under its snake_case key only when it
     * is non-null. For example, carrierName "A" with every other optional field null yields
     * connectivity plus "carrier_name": "A" and nothing more. Input that is not NetworkInfo fails
     * the cast.
     */
    override fun serializeToJsonString(o: Any): String {
        val networkInfo: NetworkInfo = o as NetworkInfo
        val jsonObjectWrapper = JsonObjectWrapper()
        jsonObjectWrapper.add("connectivity", networkInfo.connectivity.toJson())
        val carrierName = networkInfo.carrierName
        if (carrierName != null) {
            jsonObjectWrapper.addProperty("carrier_name", carrierName)
        }
        val carrierId = networkInfo.carrierId
        if (carrierId != null) {
            jsonObjectWrapper.addProperty("carrier_id", carrierId)
        }
        val upKbps = networkInfo.upKbps
        if (upKbps != null) {
            jsonObjectWrapper.addProperty("up_kbps", upKbps)
        }
        val downKbps = networkInfo.downKbps
        if (downKbps != null) {
            jsonObjectWrapper.addProperty("down_kbps", downKbps)
        }
        val strength = networkInfo.strength
        if (strength != null) {
            jsonObjectWrapper.addProperty("strength", strength)
        }
        val cellularTechnology = networkInfo.cellularTechnology
        if (cellularTechnology != null) {
            jsonObjectWrapper.addProperty("cellular_technology", cellularTechnology)
        }
        // Gson's toString gives the compact JSON text of the object built above.
        return jsonObjectWrapper.toString()
    }

    /**
     * Casts to the model type this variant produces in deserialize, so a mismatched model throws
     * ClassCastException. The keys written are the ones deserialize reads.
     */
    override fun serialize(modelObject: ModelObject): JSONObject {
        when (variant) {
            28 -> {
                val balanceResult = modelObject as BalanceResult
                // putOpt leaves out null values, so a null transactionLimit produces no key and
                // reads back as null.
                val jsonObject = JSONObject()
                try {
                    val balance = balanceResult.balance
                    val amountSerializer = Amount.SERIALIZER
                    jsonObject.putOpt("balance", SerializerUtils.serializeObject(balance, amountSerializer))
                    jsonObject.putOpt(
                        "transactionLimit",
                        SerializerUtils.serializeObject(balanceResult.transactionLimit, amountSerializer)
                    )
                    return jsonObject
                } catch (e: JSONException) {
                    throw ModelSerializationException(BalanceResult::class.java, e)
                }
            }
            24 -> {
                val brand = modelObject as Brand
                val jsonObject = JSONObject()
                try {
                    jsonObject.putOpt("brand", brand.brand)
                    jsonObject.putOpt("enableLuhnCheck", brand.enableLuhnCheck)
                    jsonObject.putOpt("supported", brand.supported)
                    jsonObject.putOpt("cvcPolicy", brand.cvcPolicy)
                    jsonObject.putOpt("expiryDatePolicy", brand.expiryDatePolicy)
                    jsonObject.putOpt("expiryDatePolicy", brand.expiryDatePolicy)
                    // panLength may be null, in which case putOpt writes no key; this matches the
                    // isNull check on the read side.
                    jsonObject.putOpt("panLength", brand.panLength)
                    jsonObject.putOpt("paymentMethodVariant", brand.paymentMethodVariant)
                    return jsonObject
                } catch (e: JSONException) {
                    throw ModelSerializationException(Brand::class.java, e)
                }
            }
            else -> {
                val paymentMethod = modelObject as PaymentMethod
                try {
                    val jsonObject = JSONObject()
                    jsonObject.putOpt("type", paymentMethod.type)
                    jsonObject.putOpt("name", paymentMethod.name)
                    // brands goes through JsonUtils.serializeOptStringList, the counterpart of the
                    // parseOptStringList call in deserialize.
                    jsonObject.putOpt("brands", JsonUtils.serializeOptStringList(paymentMethod.brands))
                    jsonObject.putOpt("brand", paymentMethod.brand)
                    jsonObject.putOpt("fundingSource", paymentMethod.fundingSource)
                    jsonObject.putOpt(
                        "issuers",
                        SerializerUtils.serializeList(paymentMethod.issuers, Issuer.SERIALIZER)
                    )
                    jsonObject.putOpt(
                        "configuration",
                        SerializerUtils.serializeObject(paymentMethod.configuration, Configuration.SERIALIZER)
                    )
                    jsonObject.putOpt(
                        "details",
                        SerializerUtils.serializeList(paymentMethod.details, InputDetail.SERIALIZER)
                    )
                    jsonObject.putOpt(
                        "apps",
                        SerializerUtils.serializeList(paymentMethod.apps, AppData.SERIALIZER)
                    )
                    return jsonObject
                } catch (e: JSONException) {
                    throw ModelSerializationException(PaymentMethod::class.java, e)
                }
            }
        }
    }

    /**
     * Shows the current text, or the preference library's not_set string when the text is null or
     * empty. It ignores the variant, and only EditTextPreference passes the cast.
     */
    override fun provideSummary(preference: Preference): CharSequence? {
        val editTextPreference: EditTextPreference = preference as EditTextPreference
        return if (TextUtils.isEmpty(editTextPreference.text)) {
            val string = editTextPreference.context.getString(PreferenceR.string.not_set)
            string
        } else {
            editTextPreference.text
        }
    }

    /**
     * Returns a one-entry map keyed "snowplow_event" for the variant; for example, variant 7 gives
     * ScreenEvent("Rebooking", "manage_booking"). A tracker that is not a SnowplowTracker throws
     * IllegalStateException with a message built from the branch text and the tracker.
     */
    override fun lookup(tracker: ConsentStep): Map<String, Any> {
        when (variant) {
            1 -> {
                if (tracker !is SnowplowTracker) {
                    throw IllegalStateException(
                        ColorBlend.messageFor(
                            "Change app language event is not supported for ",
                            tracker
                        )
                    )
                }
                return ColorBlend.singleMap("snowplow_event", ScreenEvent("Settings", "change_app_language"))
            }
            5 -> {
                if (tracker !is SnowplowTracker) {
                    throw IllegalStateException(
                        ColorBlend.messageFor(
                            "Find booking button clicked event is not supported for ",
                            tracker
                        )
                    )
                }
                return ColorBlend.singleMap("snowplow_event", ScreenEvent("Ticket Screen", "find.booking_clicked"))
            }
            7 -> {
                if (tracker !is SnowplowTracker) {
                    throw IllegalStateException(
                        ColorBlend.messageFor(
                            "Manage booking click event is not supported for ",
                            tracker
                        )
                    )
                }
                return ColorBlend.singleMap("snowplow_event", ScreenEvent("Rebooking", "manage_booking"))
            }
            else -> {
                // Every variant not listed above, including 0, 24 and 28, reports the seat
                // reservation trip selection event.
                if (tracker !is SnowplowTracker) {
                    throw IllegalStateException(
                        ColorBlend.messageFor(
                            "Seat Reservation Trip Selection Opened event is not supported for ",
                            tracker
                        )
                    )
                }
                return ColorBlend.singleMap(
                    "snowplow_event",
                    ScreenEvent("Seat Reservation", "seat_reservation_trip_selection_open")
                )
            }
        }
    }

    /**
     * Does nothing for any variant; the context is ignored.
     */
    override fun initialize(context: Context) {
    }

    companion object {
        /**
         * Both slots start null, so readers must handle the null case.
         */
        @JvmField
        var defaultInstance: PaymentModelAdapter? = null
        @JvmField
        var secondaryInstance: PaymentModelAdapter? = null
    }
}
