/*
 * Maps a fixed integer variant to behaviour across several unrelated interfaces: analytics event
 * names and Snowplow event maps, JSON conversion of checkout models, a list-preference summary,
 * default network-info objects, and no-op command and init hooks. Each switch reads the variant
 * chosen at construction, so one instance answers the same way on every call. A variant not listed
 * in a switch takes that switch's else branch. deserialize and serialize pick the same model type
 * for a given variant, so their output and input match. The companion holds a nullable shared
 * slot, an eagerly built variant-24 instance and an MD5 hex helper that returns null on failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.mapping

import J6.ConnectivityInfo
import device.DeviceNetworkInfo as NetworkInfo
import kotlin.Pair as Pair2
import Y6.ConfigDefaults
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.preference.R as PreferenceR
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.Preference.SummaryProvider
import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import app.logging.Logger
import app.network.SerializerUtils
import app.state.JsonUtils2
import analytics.events.SnowplowTracker
import app.rti.codec.RtiHelper
import com.adyen.checkout.adyen3ds2.internal.data.model.ChallengeToken
import com.adyen.checkout.components.core.Configuration
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import com.adyen.checkout.components.core.StoredPaymentMethod
import com.adyen.checkout.core.exception.ModelSerializationException
import java.io.UnsupportedEncodingException
import java.security.NoSuchAlgorithmException
import okio.ByteString as Encodings
import snowplow.SnowplowEvent as ScreenEvent
import app.text.ColorBlend
import com.adyen.checkout.core.internal.data.model.ModelObject
import com.adyen.checkout.core.internal.data.model.ModelObject.Serializer as ModelSerializer
import app.core2.CoreModule
import z9.Command
import z9.CommandHandler
import org.json.JSONException
import org.json.JSONObject

// One class backs several small interfaces; [variant] selects which event or model each method handles.
class PaymentConfigAdapter(@JvmField val variant: Int) : KeyResolver, ModelSerializer<ModelObject>, ValueLookup,
    ConfigDefaults, SummaryProvider<Preference>, CoreModule, CommandHandler {

    /**
     * Returns null for every command and every variant, so a caller cannot tell a handled command
     * from an ignored one.
     */
    override fun handleCommand(command: Command): Any? {
        return null
    }
    /**
     * Returns the event name for the variant only when the tracker is a SnowplowTracker; in every
     * branch any other tracker gets null. Variants not listed, such as 2 or 24, fall to the else
     * branch, so PaymentConfigAdapter(2).resolve(snowplowTracker) returns "date_selected".
     */
    override fun resolve(tracker: ConsentStep): String? {
        return when (variant) {
            0 -> if (tracker is SnowplowTracker) "dynamic_card_shown" else null
            1 -> if (tracker is SnowplowTracker) "currency_changed" else null
            5 -> if (tracker is SnowplowTracker) "Find booking error event" else null
            7 -> if (tracker is SnowplowTracker) "navigation_around_station" else null
            8 -> if (tracker is SnowplowTracker) "ticket_details_realtime_info" else null
            12 -> if (tracker is SnowplowTracker) "HomeFragment" else null
            26 -> if (tracker is SnowplowTracker) "search.results.sorting_applied" else null
            else -> if (tracker is SnowplowTracker) "date_selected" else null
        }
    }

    /**
     * Builds one of three model types by variant: 2 gives a ChallengeToken, 28 a Configuration,
     * and every other variant, including the 24 used by serializerInstance, a
     * PaymentMethodsApiResponse. The caller must pass JSON shaped for that type.
     */
    override fun deserialize(json: JSONObject): ModelObject {
        when (variant) {
            2 -> {
                try {
                    // All six fields are read as nullable strings, and a JSONException from the
                    // reads is rewrapped so callers see only ModelSerializationException naming
                    // ChallengeToken.
                    return ChallengeToken(
                        JsonUtils2.stringOrNull("acsReferenceNumber", json),
                        JsonUtils2.stringOrNull("acsSignedContent", json),
                        JsonUtils2.stringOrNull("acsTransID", json),
                        JsonUtils2.stringOrNull("acsURL", json),
                        JsonUtils2.stringOrNull("messageVersion", json),
                        JsonUtils2.stringOrNull("threeDSServerTransID", json)
                    )
                } catch (e: JSONException) {
                    throw ModelSerializationException(ChallengeToken::class.java, e)
                }
            }
            28 -> {
                // Reads six nullable string keys into the Configuration. This branch has no try,
                // so anything thrown while reading reaches the caller unchanged.
                return Configuration(
                    JsonUtils2.stringOrNull("merchantId", json),
                    JsonUtils2.stringOrNull("gatewayMerchantId", json),
                    JsonUtils2.stringOrNull("intent", json),
                    JsonUtils2.stringOrNull("koreanAuthenticationRequired", json),
                    JsonUtils2.stringOrNull("clientId", json),
                    JsonUtils2.stringOrNull("scopeId", json)
                )
            }
            else -> {
                // optJSONArray yields null when a key is missing or is not an array, and that null
                // is handed to SerializerUtils.deserializeList. Stored and regular payment methods
                // each decode with their own element SERIALIZER.
                return PaymentMethodsApiResponse(
                    SerializerUtils.deserializeList<StoredPaymentMethod>(
                        json.optJSONArray("storedPaymentMethods"),
                        StoredPaymentMethod.SERIALIZER
                    ),
                    SerializerUtils.deserializeList<PaymentMethod>(
                        json.optJSONArray("paymentMethods"),
                        PaymentMethod.SERIALIZER
                    )
                )
            }
        }
    }

    /**
     * Inverse of deserialize for the same variant. The model is cast to the type that variant
     * produces, so passing another model type throws ClassCastException before any JSON is built.
     */
    override fun serialize(modelObject: ModelObject): JSONObject {
        when (variant) {
            2 -> {
                val challengeToken = modelObject as ChallengeToken
                try {
                    val jsonObject = JSONObject()
                    // putOpt skips a null value, so a null token field is left out of the output
                    // rather than written as JSON null.
                    jsonObject.putOpt("acsReferenceNumber", challengeToken.acsReferenceNumber)
                    jsonObject.putOpt("acsSignedContent", challengeToken.acsSignedContent)
                    jsonObject.putOpt("acsTransID", challengeToken.acsTransID)
                    jsonObject.putOpt("acsURL", challengeToken.acsURL)
                    jsonObject.putOpt("messageVersion", challengeToken.messageVersion)
                    jsonObject.putOpt("threeDSServerTransID", challengeToken.threeDSServerTransID)
                    return jsonObject
                } catch (e: JSONException) {
                    throw ModelSerializationException(ChallengeToken::class.java, e)
                }
            }
            28 -> {
                val configuration = modelObject as Configuration
                try {
                    val jsonObject = JSONObject()
                    // The same putOpt rule applies: each Configuration field that is null adds no
                    // key.
                    jsonObject.putOpt("merchantId", configuration.merchantId)
                    jsonObject.putOpt("gatewayMerchantId", configuration.gatewayMerchantId)
                    jsonObject.putOpt("intent", configuration.intent)
                    jsonObject.putOpt(
                        "koreanAuthenticationRequired",
                        configuration.koreanAuthenticationRequired
                    )
                    jsonObject.putOpt("clientId", configuration.clientId)
                    jsonObject.putOpt("scopeId", configuration.scopeId)
                    return jsonObject
                } catch (e: JSONException) {
                    throw ModelSerializationException(PaymentMethod::class.java, e)
                }
            }
            else -> {
                val paymentMethodsApiResponse = modelObject as PaymentMethodsApiResponse
                try {
                    val jsonObject = JSONObject()
                    // Each list becomes a JSON array through SerializerUtils.serializeList with
                    // the element type's SERIALIZER, under the same keys that deserialize reads.
                    jsonObject.putOpt(
                        "storedPaymentMethods",
                        SerializerUtils.serializeList(
                            paymentMethodsApiResponse.storedPaymentMethods,
                            StoredPaymentMethod.SERIALIZER
                        )
                    )
                    jsonObject.putOpt(
                        "paymentMethods",
                        SerializerUtils.serializeList(
                            paymentMethodsApiResponse.paymentMethods,
                            PaymentMethod.SERIALIZER
                        )
                    )
                    return jsonObject
                } catch (e: JSONException) {
                    throw ModelSerializationException(
                        PaymentMethodsApiResponse::class.java,
                        e
                    )
                }
            }
        }
    }

    /**
     * Shows the selected entry's label, or the preference library's not_set text when the entry is
     * null or empty (TextUtils.isEmpty covers both). It ignores the variant, and any Preference
     * that is not a ListPreference fails the cast.
     */
    override fun provideSummary(preference: Preference): CharSequence? {
        val listPreference: ListPreference = preference as ListPreference
        return if (TextUtils.isEmpty(listPreference.entry)) {
            val string = listPreference.context.getString(PreferenceR.string.not_set)
            string
        } else {
            listPreference.entry
        }
    }

    /**
     * Returns a one-entry map under "snowplow_event" holding the ScreenEvent (category, action)
     * for the variant; for example, variant 6 gives ("Geofencing", "ticket.geofence_shown").
     * Unlike resolve, a tracker that is not a SnowplowTracker is an error here: each branch throws
     * IllegalStateException with a message built from its text and the tracker.
     */
    override fun lookup(tracker: ConsentStep): Map<String, Any> {
        when (variant) {
            3 -> {
                if (tracker !is SnowplowTracker) {
                    throw IllegalStateException(
                        ColorBlend.messageFor(
                            "Background location permission granted event is not supported for ",
                            tracker
                        )
                    )
                }
                return ColorBlend.singleMap(
                    "snowplow_event",
                    ScreenEvent("Ticket Screen", "background_location_permission_granted")
                )
            }
            4 -> {
                if (tracker !is SnowplowTracker) {
                    throw IllegalStateException(
                        ColorBlend.messageFor(
                            "Contextual screen ticket details button clicked event is not supported for ",
                            tracker
                        )
                    )
                }
                return ColorBlend.singleMap(
                    "snowplow_event",
                    ScreenEvent("Home Screen", "contextual_screen.ticket_opened")
                )
            }
            6 -> {
                if (tracker !is SnowplowTracker) {
                    throw IllegalStateException(
                        ColorBlend.messageFor(
                            "Geofencing notification sent event is not supported for ",
                            tracker
                        )
                    )
                }
                return ColorBlend.singleMap(
                    "snowplow_event",
                    ScreenEvent("Geofencing", "ticket.geofence_shown")
                )
            }
            13 -> {
                if (tracker !is SnowplowTracker) {
                    throw IllegalStateException(
                        ColorBlend.messageFor(
                            "PN Cart Expired Shown event is not supported for ",
                            tracker
                        )
                    )
                }
                return ColorBlend.singleMap(
                    "snowplow_event",
                    ScreenEvent("push-notifications", "cart_expired.shown")
                )
            }
            19 -> {
                if (tracker !is SnowplowTracker) {
                    throw IllegalStateException(
                        ColorBlend.messageFor(
                            "Go to RTI click event is not supported for ",
                            tracker
                        )
                    )
                }
                // This is the only branch that sets a label on the event, and it builds the map
                // with mapOf instead of ColorBlend.singleMap.
                val screenEvent = ScreenEvent("RTI Screen", "Track Your Trip")
                screenEvent.label = "Error Shown"
                return mapOf(Pair2("snowplow_event", screenEvent))
            }
            else -> {
                // Every variant not listed above, including 0, 24 and 28, reports the discover
                // exploration map event.
                if (tracker !is SnowplowTracker) {
                    throw IllegalStateException(
                        ColorBlend.messageFor(
                            "Discover exploration map event is not supported for ",
                            tracker
                        )
                    )
                }
                return ColorBlend.singleMap(
                    "snowplow_event",
                    ScreenEvent("Home Screen", "discover_exploration_map")
                )
            }
        }
    }

    /**
     * The Satispay view model's deeplink reader: the payment hash that the return deeplink carries
     * in its paymentHash parameter (as the PayU return URL does), or null when it has none.
     */
    operator fun invoke(deeplink: Uri): String? = deeplink.getQueryParameter("paymentHash")

    /**
     * Each call returns a new ConnectivityInfo from its no-argument constructor, whatever the
     * variant.
     */
    override fun createDefaultConfig(): ConnectivityInfo {
        return ConnectivityInfo()
    }

    /**
     * Likewise returns a new NetworkInfo on each call, regardless of variant.
     */
    override fun createDefaultSnapshot(): NetworkInfo {
        return NetworkInfo()
    }

    /**
     * Does nothing for any variant; the context is ignored.
     */
    override fun initialize(context: Context) {
    }

    /**
     * Also a no-op; calling it before or after initialize changes nothing.
     */
    override fun setupWithContext(context: Context) {
    }

    companion object {
        /**
         * Starts as null, so every reader must handle the null case.
         */
        @JvmField
        var sharedInstance: PaymentConfigAdapter? = null
        /**
         * Built with variant 24, which no switch in this class lists. Its deserialize and
         * serialize therefore handle PaymentMethodsApiResponse, and its resolve gives
         * "date_selected".
         */
        @JvmField
        val serializerInstance: PaymentConfigAdapter = PaymentConfigAdapter(24)

        /**
         * Returns the lowercase hex of the MD5 digest of the bytes that RtiHelper.encodeUtf8
         * produces, which is 32 characters for any input. If either caught exception occurs, it
         * logs an IllegalStateException describing it and returns null.
         */
        @JvmStatic
        fun md5Hash(input: String): String? {
            var hash: String? = null
            try {
                val encodings = Encodings.Companion
                hash = RtiHelper.encodeUtf8(input).md5().hex()
            } catch (e: NoSuchAlgorithmException) {
                val loggers = Logger.loggers
                Logger.error(IllegalStateException("MD5 algorithm is not available"))
            } catch (e: UnsupportedEncodingException) {
                val loggers = Logger.loggers
                Logger.error(IllegalStateException("Encoding is not supported"))
            }
            // Still null when the digest step threw, so callers must check before using the hash.
            return hash
        }
    }
}
