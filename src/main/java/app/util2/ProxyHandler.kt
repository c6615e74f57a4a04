/*
 * Puts many unrelated interface implementations into one class. Its integer type picks the
 * behaviour of analytics key resolution, Snowplow event lookup, and JSON conversion of either a
 * fingerprint response (type 3) or an issuer. The other members never read type: a consent
 * provider that reports GRANTED and ignores listeners, a stack-trace trimmer, a DataStore
 * corruption handler that rethrows, a settings builder and platform typeface creation for Compose
 * fonts. The companion holds the typeface and settings helpers that the instance methods call, and
 * no mutable state is shared.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util2

import app.crash.settings.FeatureFlagData
import app.crash.settings.SessionData
import app.crash.settings.Settings
import app.crash.time.CurrentTimeProvider
import app.settings.SettingsTransform
import stacktrace.StackTraceTrimmer
import com.adyen.checkout.core.internal.data.model.ModelObject
import com.adyen.checkout.core.internal.data.model.ModelUtils
import app.state.JsonUtils2
import android.content.Context
import android.graphics.Typeface
import androidx.datastore.core.CorruptionException
import analytics.events.SnowplowTracker
import snowplow.SnowplowEvent
import com.adyen.checkout.adyen3ds2.internal.data.model.SubmitFingerprintResponse
import com.adyen.checkout.components.core.Issuer
import com.adyen.checkout.components.core.action.Action
import com.adyen.checkout.core.exception.ModelSerializationException
import G7.a_2 as ConsentState
import consent.listener.ConsentListener
import consent.provider.ConsentProvider
import systeminfo.StatusListener
import org.json.JSONException
import org.json.JSONObject
import androidx.compose.ui.text.font.GenericFontFamily as B_2
import androidx.compose.ui.text.font.PlatformTypefaces as D_2
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight as z_2
import androidx.compose.ui.text.font.getAndroidTypefaceStyle
import androidx.datastore.core.CorruptionHandler as CorruptionRecovery
import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup

/**
 * The type given here selects the branch taken by resolve, lookup, serialize and deserialize, and
 * it never changes after construction.
 */
class ProxyHandler(val type: Int) : SettingsTransform, StackTraceTrimmer, ModelObject.Serializer<ModelObject>, KeyResolver, ValueLookup,
    ConsentProvider, StatusListener, CorruptionRecovery<Any>, D_2 {

    // the button labels are only checked, not kept
    constructor(acceptAll: String, denyAll: String, more: String, save: String) : this(26)

    /**
     * Consent is always reported as granted, and the consent changes, listeners and messages
     * passed to the members below are ignored.
     */
    override fun consentState(): ConsentState = ConsentState.GRANTED

    override fun onConsentChanged(consent: ConsentState) {}

    override fun getTitle(): String = ""

    fun onStart() {}

    override fun showMessage(message: String?) {}

    override fun addListener(listener: ConsentListener?) {}

    override fun removeListener(listener: ConsentListener?) {}

    /**
     * Gives a key only for Snowplow trackers. Types 5, 6, 7, 8, 11, 13, 16 and 20 each have their
     * own key, and every other type, such as 26 from the four-string constructor, falls through to
     * "Payments".
     */
    override fun resolve(tracker: ConsentStep): String? {
        // Anything other than SnowplowTracker resolves to null.
        if (tracker !is SnowplowTracker) return null
        return when (type) {
            5 -> "departure_notification_click"
            6 -> "geofencing_dialog_not_accepted"
            7 -> "import_ticket_button_click_event"
            8 -> "seat_map_reservation_click"
            11 -> "show_update_ui"
            13 -> "user_language"
            16 -> "location-permission-dialog"
            20 -> "share_trip_details_shown"
            else -> "Payments"
        }
    }

    /**
     * Rethrows instead of returning replacement data, so the DataStore read that hit the
     * corruption fails with the same exception.
     */
    override suspend fun handleCorruption(ex: CorruptionException): Any {
        throw ex
    }

    /**
     * Both arguments are ignored, and every call builds fresh settings from createBackoffConfig
     * whatever the JSON holds.
     */
    override fun buildFromJson(api: CurrentTimeProvider, json: JSONObject): Settings =
        createBackoffConfig(api)

    /**
     * A trace of up to 1024 frames comes back unchanged. A longer one keeps its first 512 and last
     * 512 frames, so 2000 frames become indices 0–511 followed by 1488–1999.
     */
    override fun resolveFile(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
        if (stackTrace.size <= 1024) return stackTrace
        val trimmed = arrayOfNulls<StackTraceElement>(1024)
        System.arraycopy(stackTrace, 0, trimmed, 0, 512)
        System.arraycopy(stackTrace, stackTrace.size - 512, trimmed, 512, 512)
        // The two copies fill all 1024 slots, so no null element remains behind the cast.
        @Suppress("UNCHECKED_CAST")
        return trimmed as Array<StackTraceElement>
    }

    /**
     * Returns a single snowplow_event entry whose screen and action depend on type: 4 and 9 have
     * their own events, and any other type gives the seat reservation confirmation. Every branch
     * throws IllegalStateException when the event is not a SnowplowTracker.
     */
    override fun lookup(trackingEvent: ConsentStep): Map<String, Any> =
        when (type) {
            4 -> {
                if (trackingEvent !is SnowplowTracker) {
                    throw IllegalStateException(
                        "Contextual screen available event is not supported for $trackingEvent"
                    )
                }
                mapOf(
                    "snowplow_event" to SnowplowEvent("Home Screen", "contextual_screen.shown")
                )
            }

            9 -> {
                if (trackingEvent !is SnowplowTracker) {
                    throw IllegalStateException(
                        "Trip checklist viewed event is not supported for $trackingEvent"
                    )
                }
                mapOf(
                    "snowplow_event" to SnowplowEvent("Ticket Screen", "ticket.checklist_view")
                )
            }

            else -> {
                if (trackingEvent !is SnowplowTracker) {
                    throw IllegalStateException(
                        "Seat Reservation Confirmed event is not supported for $trackingEvent"
                    )
                }
                mapOf(
                    "snowplow_event" to SnowplowEvent("Seat Reservation", "seat_reservation_confirm")
                )
            }
        }

    /**
     * Type 3 writes a SubmitFingerprintResponse and any other type an Issuer, and the cast throws
     * ClassCastException when the model does not match type. putOpt skips null values, so absent
     * fields leave no key, and a JSONException is wrapped in a ModelSerializationException naming
     * the model class.
     */
    override fun serialize(modelObject: ModelObject): JSONObject {
        return if (type == 3) {
            val response = modelObject as SubmitFingerprintResponse
            val jsonObject = JSONObject()
            try {
                jsonObject.putOpt("action", response.action)
                jsonObject.putOpt("type", response.type)
                jsonObject.putOpt("details", response.details)
                jsonObject
            } catch (e: JSONException) {
                throw ModelSerializationException(SubmitFingerprintResponse::class.java, e)
            }
        } else {
            val issuer = modelObject as Issuer
            try {
                val jsonObject = JSONObject()
                jsonObject.putOpt("id", issuer.id)
                jsonObject.putOpt("name", issuer.name)
                jsonObject.putOpt("disabled", issuer.isDisabled)
                jsonObject
            } catch (e: JSONException) {
                throw ModelSerializationException(Issuer::class.java, e)
            }
        }
    }

    /**
     * Mirrors serialize: type 3 reads action, type and details, and other types read an Issuer
     * whose disabled flag is false when the key is missing.
     */
    override fun deserialize(jsonObject: JSONObject): ModelObject =
        when (type) {
            3 -> {
                try {
                    SubmitFingerprintResponse(
                        ModelUtils.deserializeOpt(jsonObject.optJSONObject("action"), Action.SERIALIZER),
                        JsonUtils2.stringOrNull("type", jsonObject),
                        jsonObject.optJSONObject("details")
                    )
                } catch (e: JSONException) {
                    throw ModelSerializationException(SubmitFingerprintResponse::class.java, e)
                }
            }

            else -> {
                Issuer(
                    JsonUtils2.stringOrNull("id", jsonObject),
                    JsonUtils2.stringOrNull("name", jsonObject),
                    jsonObject.optBoolean("disabled", false)
                )
            }
        }

    override fun createNamed(fontFamily: B_2, weight: z_2, style: FontStyle): Typeface {
        var resolvedName = fontFamily.name
        // Integer division groups weights by hundreds. A weight of 500 gives tier 5 and a -medium
        // suffix, 300 gives -light and 900 gives -black, while 400 and 700 keep the family name
        // unchanged.
        val weightTier = weight.weight / 100
        if (weightTier in 0..1) {
            resolvedName += "-thin"
        } else if (weightTier in 2..3) {
            resolvedName += "-light"
        } else if (weightTier != 4) {
            if (weightTier == 5) {
                resolvedName += "-medium"
            } else if (weightTier in 6..7) {
                // bold weights keep the plain family name
            } else if (weightTier in 8..10) {
                resolvedName += "-black"
            }
        }
        var typeface: Typeface? = null
        if (resolvedName.isNotEmpty()) {
            val candidate = createTypeface(resolvedName, weight, style)
            // Typeface.create with a name the device lacks gives back a default face, so a match
            // with either default means the suffixed face is absent and the candidate is dropped.
            if (candidate != Typeface.create(Typeface.DEFAULT, getAndroidTypefaceStyle(weight, style)) &&
                candidate != createTypeface(null, weight, style)
            ) {
                typeface = candidate
            }
        }
        return typeface ?: createTypeface(fontFamily.name, weight, style)
    }

    override fun createDefault(weight: z_2, style: FontStyle): Typeface =
        createTypeface(null, weight, style)

    /** A face of that name on the device, or null when the name gives only a default face. */
    override fun optionalOnDeviceFontFamilyByName(
        familyName: String, weight: z_2, style: FontStyle, variationSettings: FontVariation.Settings, context: Context
    ): Typeface? {
        // An empty name counts as no match rather than asking for the default face.
        if (familyName.isEmpty()) return null
        val candidate = createTypeface(familyName, weight, style)
        return if (candidate != Typeface.create(Typeface.DEFAULT, getAndroidTypefaceStyle(weight, style)) &&
            candidate != createTypeface(null, weight, style)
        ) candidate else null
    }

    companion object {
        /**
         * The value under name, or fallback when json is null or holds no value (or null) there.
         */
        @JvmStatic
        fun optString(json: JSONObject?, name: String, fallback: String?): String? =
            if (json == null || json.isNull(name)) fallback else json.optString(name, fallback)

        /**
         * Normal style and weight with no name return Typeface.DEFAULT directly. Otherwise a
         * missing or empty name picks the default face in the mapped Android style, and any other
         * name is created by name in that style.
         */
        fun createTypeface(name: String?, weight: z_2, style: FontStyle): Typeface {
            val isNormalStyle = style == FontStyle.Normal
            if (isNormalStyle && weight == z_2.Normal && (name == null || name.isEmpty())) {
                return Typeface.DEFAULT
            }
            val androidStyle = getAndroidTypefaceStyle(weight, style)
            return if (name == null || name.isEmpty()) {
                Typeface.defaultFromStyle(androidStyle)
            } else {
                Typeface.create(name, androidStyle)
            }
        }

        fun createBackoffConfig(api: CurrentTimeProvider): Settings {
            val policy = SessionData(8, 1)
            val jitter = FeatureFlagData(true, false, false)
            // The start time is one hour after the current wall-clock time, and the
            // CurrentTimeProvider argument is not read.
            val startMs = System.currentTimeMillis() + 3_600_000L
            return Settings(
                startMs,
                policy,
                jitter,
                10.0,
                1.2,
                60
            )
        }
    }
}
