/*
 * Bundles several unrelated callback roles in one class, and the integer kind passed to the
 * constructor picks the behavior. resolve and lookup turn kind into a Snowplow event name or a
 * prebuilt SnowplowEvent. deserialize and serialize convert between JSONObject and
 * BinLookupRequest (kind 24), Amount (kind 28) or OrderResponse (any other kind), and selectModule
 * chooses between the local and remote versions reported by an IVersions provider. The companion
 * builds the Intent that opens RtiActivity and turns byte arrays, Base64 text, hex text and UTF-8
 * strings into okio ByteString values. kind is fixed at construction, so one instance takes the
 * same branch on every call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.rti.codec

import analytics.events.SnowplowTracker
import snowplow.SnowplowEvent
import android.content.Context
import android.content.Intent
import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import app.layout.JsonParser
import app.network.SerializerUtils
import app.state.JsonUtils2
import okio.checkOffsetAndCount
import com.adyen.checkout.card.internal.data.model.BinLookupRequest
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.OrderResponse
import com.adyen.checkout.core.exception.ModelSerializationException
import com.google.android.material.datepicker.b_2
import com.google.android.material.datepicker.d_2
import com.datadog.android.api.context.DatadogContext
import de.braberio.connections.data.rti.entity.ParcelableTripMetadata
import de.braberio.connections.ui.rti.RtiActivity
import encoding.decodeHexDigit
import events.EventContext
import events.EventListener
import events.EventSink
import okio.ByteString
import com.adyen.checkout.core.internal.data.model.JsonUtils as JsonArrays
import com.adyen.checkout.core.internal.data.model.ModelObject
import com.adyen.checkout.core.internal.data.model.ModelObject.Serializer as ModelSerializer
import org.json.JSONException
import org.json.JSONObject
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.IVersions
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult
import runtime.ContextProvider
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import tracking.CommerceTracker as TargetConsent
import java.util.concurrent.ConcurrentHashMap

/**
 * Any kind that no branch names falls through to each method's else case. serialize casts its
 * argument to the model type that kind selects, so a mismatched model throws ClassCastException
 * before any JSON is built.
 */
class RtiHelper(@JvmField val kind: Int) : KeyResolver, ValueLookup, EventListener, d_2, VersionPolicy,
    ModelSerializer<ModelObject> {

    /**
     * Fixes kind at 9, which no branch lists, so this instance resolves to "open_map", looks up
     * the search filters-hidden event and reads and writes OrderResponse.
     */
    constructor(storageManager: StorageManager) : this(9) {
        ConcurrentHashMap<Any, Any>(3, 1.0F, 2)
    }

    /**
     * Reports no context, whatever the kind.
     */
    override fun getNullContext(): EventContext? {
        return null
    }

    /**
     * Ignores every event, so registering this listener has no side effects.
     */
    override fun onEvent(
        scope: EventSink?,
        model: JsonParser?,
        isSync: Boolean
    ) {
    }

    /**
     * Reads both versions before deciding, then compares them. For example, local 0 and remote 0
     * give 0, local 2 and remote 2 give -1 (a tie goes to local), and local 0 and remote 4 give 1.
     */
    override fun selectModule(
        context: Context,
        id: String,
        metaProvider: IVersions
    ): SelectionResult {
        val result = SelectionResult()
        result.localVersion = metaProvider.zza(context, id)
        result.remoteVersion = metaProvider.zzb(context, id, true)

        // The both-zero test must come first, because with both versions at 0 the >= test below
        // would otherwise pick -1.
        result.selection = if (result.localVersion == 0 && result.remoteVersion == 0) {
            0
        } else if (result.localVersion >= result.remoteVersion) {
            -1
        } else {
            1
        }
        return result
    }

    /**
     * Intentionally empty, since no Datadog setup is needed for any kind.
     */
    override fun onDatadogInit(datadogContext: DatadogContext, isSync: Boolean, localTimeProvider: ContextProvider?) {
    }

    /**
     * Returns true only when every non-null child's y accepts date. Null entries count as passing,
     * and an empty list yields true.
     */
    override fun f(date: Long, children: ArrayList<b_2?>): Boolean {
        return children.all { it?.y(date) ?: true }
    }

    /**
     * Each listed kind maps to a fixed name only for a SnowplowTracker, and any other ConsentStep
     * gets null rather than an exception. Kinds that are not listed fall back to "open_map".
     */
    override fun resolve(tracker: ConsentStep): String? {
        return when (kind) {
            2 ->
                if (tracker is SnowplowTracker) {
                    "Research Dialog Clicked"
                } else {
                    null
                }

            3 ->
                if (tracker is SnowplowTracker) {
                    "allow_location_permission"
                } else {
                    null
                }

            4 ->
                if (tracker is SnowplowTracker) {
                    "Contextual screen Qr code opened"
                } else {
                    null
                }

            6 ->
                when (tracker) {
                    is SnowplowTracker -> "geofencing_notification_dismiss"
                    else -> null
                }

            7 ->
                when (tracker) {
                    is SnowplowTracker -> "Ticket being imported into app"
                    else -> null
                }

            8 ->
                when (tracker) {
                    is SnowplowTracker -> "geofencing_dialog_shown"
                    else -> null
                }

            // Kind 12 is the only branch that also answers a TargetConsent, and it gives the same
            // name as for Snowplow.
            12 ->
                when (tracker) {
                    is SnowplowTracker,
                    is TargetConsent -> "android_eastern_europe_hybrid_target"
                    else -> null
                }

            13 ->
                when (tracker) {
                    is SnowplowTracker -> "PN Cart Expired Clicked"
                    else -> null
                }

            23 ->
                if (tracker is SnowplowTracker) {
                    "rti_notification_shown"
                } else {
                    null
                }

            else ->
                if (tracker is SnowplowTracker) {
                    "open_map"
                } else {
                    null
                }
        }
    }

    /**
     * Returns 2 for every kind.
     */
    override fun getId(): Int {
        return 2
    }

    /**
     * Kind 24 reads every field through JsonUtils2 and wraps a JSONException in
     * ModelSerializationException naming the model class. The else branch defaults both strings to
     * empty and passes optJSONObject's result, which is null when the key is absent or not an
     * object, to the nested Amount decoder.
     */
    override fun deserialize(jsonObject: JSONObject): ModelObject {
        return when (kind) {
            24 ->
                try {
                    BinLookupRequest(
                        encryptedBin = JsonUtils2.readString("encryptedBin", jsonObject),
                        requestId = JsonUtils2.readString("requestId", jsonObject),
                        supportedBrands = JsonUtils2.readStringList("supportedBrands", jsonObject),
                        type = JsonUtils2.readString("type", jsonObject)
                    )
                } catch (e: JSONException) {
                    throw ModelSerializationException(BinLookupRequest::class.java, e)
                }

            // optLong gives -1 when "value" is missing or cannot be read as a number, so callers
            // cannot tell a missing amount from an explicit -1.
            28 ->
                Amount(
                    currency = JsonUtils2.readString("currency", jsonObject),
                    value = jsonObject.optLong("value", -1)
                )

            else -> {
                // One Amount serializer is shared by both nested amount fields.
                val serializer = Amount.SERIALIZER
                OrderResponse(
                    pspReference = jsonObject.optString("pspReference", ""),
                    orderData = jsonObject.optString("orderData", ""),
                    amount = SerializerUtils.deserializeOrNull(
                        jsonObject.optJSONObject("amount"),
                        serializer
                    ) as Amount?,
                    remainingAmount = SerializerUtils.deserializeOrNull(
                        jsonObject.optJSONObject("remainingAmount"),
                        serializer
                    ) as Amount?
                )
            }
        }
    }

    /**
     * putOpt skips null values, so absent optional fields are left out of the JSON rather than
     * written as null. Each branch rethrows a JSONException as ModelSerializationException for its
     * own model class.
     */
    override fun serialize(modelObject: ModelObject): JSONObject {
        return when (kind) {
            24 ->
                (modelObject as BinLookupRequest).run {
                    try {
                        JSONObject().apply {
                            putOpt("encryptedBin", encryptedBin)
                            putOpt("requestId", requestId)
                            // The brand list is turned into a JSONArray first, because putOpt
                            // needs a JSON-compatible value rather than a Kotlin list.
                            putOpt("supportedBrands", JsonArrays.toJsonArray(supportedBrands))
                            putOpt("type", type)
                        }
                    } catch (e: JSONException) {
                        throw ModelSerializationException(BinLookupRequest::class.java, e)
                    }
                }

            28 ->
                (modelObject as Amount).run {
                    try {
                        JSONObject().apply {
                            putOpt("currency", currency)
                            putOpt("value", value)
                        }
                    } catch (e: JSONException) {
                        throw ModelSerializationException(Amount::class.java, e)
                    }
                }

            else ->
                (modelObject as OrderResponse).run {
                    try {
                        JSONObject().apply {
                            putOpt("pspReference", pspReference)
                            putOpt("orderData", orderData)
                            // When serializeOrNull yields null for an amount, the putOpt call
                            // after it writes no key at all.
                            val serializer = Amount.SERIALIZER
                            putOpt(
                                "amount",
                                SerializerUtils.serializeOrNull(
                                    amount,
                                    serializer
                                )
                            )
                            putOpt(
                                "remainingAmount",
                                SerializerUtils.serializeOrNull(
                                    remainingAmount,
                                    serializer
                                )
                            )
                        }
                    } catch (e: JSONException) {
                        throw ModelSerializationException(OrderResponse::class.java, e)
                    }
                }
        }
    }

    /**
     * Returns a one-entry map keyed "snowplow_event" that holds a new SnowplowEvent for this kind.
     * Unlike resolve, a tracker that is not Snowplow, including null, throws IllegalStateException
     * naming the tracker.
     */
    override fun lookup(tracker: ConsentStep?): Map<*, *> {
        when (kind) {
            5 ->
                if (tracker is SnowplowTracker) {
                    // The label is set after construction, and only some kinds set one. Kind 10
                    // and the else branch leave it unset.
                    val depCallout = SnowplowEvent(
                        "Notification",
                        "notification.departure_stop_direction"
                    ).apply { label = "Shown" }
                    return mapOf("snowplow_event" to depCallout)
                } else {
                    throw IllegalStateException("Departure notification shown event is not supported for $tracker")
                }

            10 ->
                if (tracker is SnowplowTracker) {
                    val depCallout =
                        SnowplowEvent("Seat Reservation", "seat_reservation_trip_selection_confirm")
                    return mapOf("snowplow_event" to depCallout)
                } else {
                    throw IllegalStateException("Seat Reservation Trip Selection Confirmed event is not supported for $tracker")
                }

            20 ->
                if (tracker is SnowplowTracker) {
                    val depCallout = SnowplowEvent("RTI Screen", "Stops and Times")
                        .apply { label = "opened" }
                    return mapOf("snowplow_event" to depCallout)
                } else {
                    throw IllegalStateException("Stops and Times Clicked event is not supported for $tracker")
                }

            else ->
                if (tracker is SnowplowTracker) {
                    val depCallout = SnowplowEvent(
                        "Search Interactions",
                        "search.results.filters_hidden"
                    )
                    return mapOf("snowplow_event" to depCallout)
                } else {
                    throw IllegalStateException("Search results filter apply clicked event is not supported for $tracker")
                }
        }
    }

    companion object {
        /**
         * Both booleans default to false and orderReference to null, and trip and orderReference
         * are put even when null. A launch from a notification adds FLAG_ACTIVITY_NEW_TASK, which
         * Android requires when an activity is started from a context that is not an Activity.
         */
        @JvmStatic
        fun createRtiIntent(
            context: Context,
            trip: ParcelableTripMetadata?,
            fromNotification: Boolean = false,
            fromStops: Boolean = false,
            orderReference: String? = null,
        ): Intent {
            return Intent(context, RtiActivity::class.java).apply {
                putExtra("trip_metadata", trip)
                putExtra("from_stops", fromStops)
                putExtra("from_notification", fromNotification)
                putExtra("order_reference", orderReference)
                if (fromNotification) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

        /**
         * Copies the whole array, so later writes to data do not reach the returned ByteString.
         * With offset 0 and count equal to the size, the bounds check cannot fail.
         */
        @JvmStatic
        fun ofBytes(data: ByteArray): ByteString {
            val length = data.size
            checkOffsetAndCount(data.size.toLong(), 0, length.toLong())
            return ByteString(data.copyOfRange(0, length))
        }

        /**
         * Accepts both the standard and the URL-safe alphabet ('+' or '-' for 62, '/' or '_' for
         * 63) and skips embedded whitespace. It returns null on any other character or on a lone
         * leftover character. For example, "TWE=" trims to three chars worth 19, 22 and 4, which
         * decode to the bytes 77 and 97.
         */
        @JvmStatic
        fun decodeBase64(str: String): ByteString? {
            // Trailing padding and whitespace are ignored.
            var limit = str.length
            // Only trailing '=' and whitespace are stripped, so an '=' in the middle reaches the
            // else branch below and makes the result null.
            while (limit > 0) {
                val c = str[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                }
                limit--
            }

            var word = 0
            var inCount = 0
            var outCount = 0
            // Sized for input without whitespace; trimmed at the end if fewer bytes were written.
            val out = ByteArray((limit * 6L / 8L).toInt())
            loop@ for (pos in 0 until limit) {
                val c = str[pos]
                val bits = when (c.code) {
                    in 'A'.code..'Z'.code -> {
                        c - 'A'
                    }

                    in 'a'.code..'z'.code -> {
                        c - 'a' + 26
                    }

                    in '0'.code..'9'.code -> {
                        c - '0' + 52
                    }

                    '+'.code, '-'.code -> {
                        62
                    }

                    '/'.code, '_'.code -> {
                        63
                    }

                    '\n'.code, '\r'.code, ' '.code, '\t'.code -> {
                        continue@loop
                    }

                    else -> {
                        // Unexpected char.
                        return null
                    }
                }

                // Append this char's 6 bits to the word.
                word = word shl 6 or bits
                inCount++

                // Write 3 bytes once a full 4-char group is accumulated.
                if (inCount % 4 == 0) {
                    // word is never reset, so bits from earlier groups stay above bit 24. The
                    // shifts and toByte keep only the low 8 bits of each result, which leaves the
                    // last 24 bits as the ones that count.
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
            }

            // Emit the remaining partial group, if there is one. At most we'll write 2 bytes.
            when (inCount % 4) {
                1 -> {
                    // There's a single stray char. Unrecognized.
                    return null
                }

                // Two chars leave 12 bits at the low end of word. Shifting left 12 and then right
                // 16 keeps the top 8 of those bits and drops the 4 padding bits.
                2 -> {
                    // Emit 1 byte for 12 bits.
                    out[outCount++] = (word shl 12 shr 16).toByte()
                }

                3 -> {
                    // Emit 2 bytes for 18 bits.
                    val shifted = word shl 6
                    out[outCount++] = (shifted shr 16).toByte()
                    out[outCount++] = (shifted shr 8).toByte()
                }
            }
            // Reuses the array without copying when no whitespace was skipped and every reserved
            // byte was written.
            return if (outCount == out.size) {
                ByteString(out)
            } else {
                ByteString(out.copyOf(outCount))
            }
        }

        /**
         * An odd length throws IllegalArgumentException. Each pair gives the high nibble and then
         * the low one, so digits decoding to 4 and 15 give 4 shl 4 + 15 = 79.
         */
        @JvmStatic
        fun decodeHex(hex: String): ByteString {
            require(hex.length % 2 == 0) { "Unexpected hex string: $hex" }

            val result = ByteArray(hex.length / 2)
            for (i in result.indices) {
                val d1 = hex[i * 2].decodeHexDigit() shl 4
                val d2 = hex[i * 2 + 1].decodeHexDigit()
                result[i] = (d1 + d2).toByte()
            }
            return ByteString(result)
        }

        /**
         * The bytes are encoded once, and the source string is stored as the ByteString's utf8
         * value so that a later read returns it without decoding. The file-level Suppress
         * annotation is what allows this internal field to be written.
         */
        @JvmStatic
        fun encodeUtf8(s: String): ByteString {
            val byteString = ByteString(s.toByteArray(Charsets.UTF_8))
            byteString.utf8 = s

            return byteString
        }
    }
}
