/*
 * Acts as several unrelated adapters in one class, with the constructor's type value choosing the
 * branch inside each method. It maps consent steps to analytics event names or single-entry event
 * maps. It converts three payment SDK models to and from JSONObject. It also picks a dynamic
 * module version from local and remote numbers. The companion adds standalone helpers for okio
 * paths, straight line paths and carrier summaries of itineraries. The type value is fixed at
 * construction, so one instance always takes the same branch of every switch.
 */
package app.mapping

import com.adyen.checkout.core.internal.data.model.ModelObject
import analytics.events.SnowplowTracker
import android.content.Context
import android.graphics.Path
import app.checkout5.SearchBindingHolder
import app.network.SerializerUtils
import app.state.JsonUtils2
import com.adyen.checkout.card.internal.data.model.BinLookupResponse
import com.adyen.checkout.card.internal.data.model.Brand
import com.adyen.checkout.components.core.Address
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.AppData
import com.adyen.checkout.components.core.Installments
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.ShopperName
import com.adyen.checkout.components.core.paymentmethod.PaymentMethodDetails
import com.adyen.checkout.core.exception.ModelSerializationException
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy as ParcelMeasure
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.IVersions
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult as ModuleChoice
import snowplow.SnowplowEvent
import okio.Buffer
import okio.Path.Companion.toPath
import org.json.JSONException
import org.json.JSONObject
import app.payment.method.AddOrderUseCase
import search.result.CarrierDisplay
import search.result.Itinerary
import search.result.SegmentCarriers
import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import java.io.File

/**
 * type is compared against fixed codes; any value no branch names falls through to that method's
 * else branch.
 */
class BraroBexConnections(
    private val type: Int
) : KeyResolver, ValueLookup, SearchBindingHolder, ParcelMeasure, ModelObject.Serializer<ModelObject> {

    /**
     * Both SDK lifecycle callbacks intentionally do nothing.
     */
    override fun onSdkPreInit(context: Context) {
        // No-op
    }

    override fun onSdkInit(sdkCore: AddOrderUseCase, context: Context) {
        // No-op
    }

    /**
     * Reads the local version first, because that decides the flag passed to zzb: false when a
     * local version exists and true when it is 0. For example, local 3 and remote 5 give selection
     * 1; local 5 and remote 5 give -1; local 0 and remote 0 give 0.
     */
    override fun selectModule(context: Context, locator: String, dynamicModuleManager: IVersions): ModuleChoice {
        val version = ModuleChoice()
        version.localVersion = dynamicModuleManager.zza(context, locator)

        val remoteVersion = if (version.localVersion != 0) {
            dynamicModuleManager.zzb(context, locator, false)
        } else {
            dynamicModuleManager.zzb(context, locator, true)
        }
        version.remoteVersion = remoteVersion

        // Equals localVersion in every case, since a local version of 0 maps back to 0.
        val effectiveLocal = if (version.localVersion != 0) version.localVersion else 0

        // 0: no version at all, -1: local is at least as new as remote, 1: remote is newer
        version.selection = when {
            // Checked before the comparison; otherwise 0 >= 0 would land in the -1 case.
            version.localVersion == 0 && remoteVersion == 0 -> 0
            effectiveLocal >= remoteVersion -> -1
            else -> 1
        }
        return version
    }

    /**
     * Ignores both arguments and always returns 1.0f.
     */
    fun scale(x: Float, y: Float): Float {
        return 1.0f
    }

    /**
     * Gives a fixed event name per type code, but only for SnowplowTracker steps; every other step
     * gets null. Codes not listed, such as 3 or 4, fall to the street view name.
     */
    override fun resolve(analyticsEvent: ConsentStep): String? {
        return when(type) {
            0 -> if (analyticsEvent is SnowplowTracker) "dynamic_card_clicked" else null
            1 -> if (analyticsEvent is SnowplowTracker) "change_app_language" else null
            2 -> if (analyticsEvent is SnowplowTracker) "Research Dialog Shown" else null
            5 -> if (analyticsEvent is SnowplowTracker) "find_booking_clicked_button_click_event" else null
            7 -> if (analyticsEvent is SnowplowTracker) "manage_booking" else null
            10 -> if (analyticsEvent is SnowplowTracker) "Seat Reservation Trip Selection Opened" else null
            12 -> if (analyticsEvent is SnowplowTracker) "hybrid_browser_supported" else null
            19 -> if (analyticsEvent is SnowplowTracker) "rti_screen_available" else null
            26 -> if (analyticsEvent is SnowplowTracker) "filter_cancel" else null
            else -> {
                if (analyticsEvent is SnowplowTracker) "open_map_street_view" else null
            }
        }
    }

    /**
     * Unlike resolve, a step that is not a SnowplowTracker throws IllegalStateException instead of
     * returning null. Each branch returns a one-entry map under the key "snowplow_event". Any code
     * without its own branch, such as 0, gets the notification-shown event.
     */
    override fun lookup(analyticsEvent: ConsentStep): Map<String, Any>? {
        when(type) {
            3 -> {  // ALLOW_LOCATION_PERMISSION
                if (analyticsEvent !is SnowplowTracker) {
                    throw IllegalStateException("Allow location permission event is not supported for $analyticsEvent")
                }
                return mapOf(
                    Pair("snowplow_event",
                        SnowplowEvent("Ticket Screen", "allow_location_permission"))
                )
            }
            4 -> {  // QR_CODE_OPENED
                if (analyticsEvent !is SnowplowTracker) {
                    throw IllegalStateException("Contextual screen Qr code opened event is not supported for $analyticsEvent")
                }
                return mapOf(
                    Pair("snowplow_event",
                        SnowplowEvent("Home Screen", "contextual_screen.barcode_opened"))
                )
            }
            6 -> {  // GEOFENCING_NOTIFICATION_DISMISSED
                if (analyticsEvent !is SnowplowTracker) {
                    throw IllegalStateException("Geofencing notification dismissed event is not supported for $analyticsEvent")
                }
                return mapOf(
                    Pair("snowplow_event",
                        SnowplowEvent("Geofencing", "ticket.geofence_dismissed"))
                )
            }
            8 -> {  // GEOFENCING_DIALOG
                if (analyticsEvent !is SnowplowTracker) {
                    throw IllegalStateException("Show geofencing dialog event is not supported for $analyticsEvent")
                }
                return mapOf(
                    Pair("snowplow_event",
                        SnowplowEvent("Geofencing", "ticket.geofence.dialog_shown"))
                )
            }
            13 -> { // PN_CART_EXPIRED_CLICKED
                if (analyticsEvent !is SnowplowTracker) {
                    throw IllegalStateException("PN Cart Expired Clicked event is not supported for $analyticsEvent")
                }
                return mapOf(
                    Pair("snowplow_event",
                        SnowplowEvent("push-notifications", "cart_expired.clicked")
                    )
                )
            }
            else -> { // RTI_NOTIFICATION_SHOWN
                if (analyticsEvent !is SnowplowTracker) {
                    throw IllegalStateException("RTI Notification shown event is not supported for $analyticsEvent")
                }
                // Only this branch sets a label on the event before wrapping it.
                val event = SnowplowEvent("Notification", "Track your trip")
                event.label = "Shown"
                return mapOf(
                    Pair("snowplow_event", event)
                )
            }
        }
    }

    /**
     * Casts the model according to type, so a model of another class fails with ClassCastException
     * before any JSON is built. putOpt skips null values, so absent fields are simply missing from
     * the output rather than written as JSON null.
     */
    override fun serialize(modelObject: ModelObject): JSONObject {
        when(type) {
            24 -> {
                // Type 24 writes only brands, issuing country code and request id. The brand list
                // goes through the Brand serializer.
                val binLookupResponse = modelObject as BinLookupResponse
                val jsonObject =
                    JSONObject()
                try {
                    jsonObject.putOpt(
                        "brands",
                        SerializerUtils.serializeList(
                            binLookupResponse.brands,
                            Brand.SERIALIZER
                        )
                    )
                    jsonObject.putOpt(
                        "issuingCountryCode",
                        binLookupResponse.issuingCountryCode
                    )
                    jsonObject.putOpt("requestId", binLookupResponse.requestId)
                    return jsonObject
                } catch (e: JSONException) {
                    // A JSONException is rethrown as ModelSerializationException tagged with the
                    // model class, so callers deal with one exception type.
                    throw ModelSerializationException(
                        BinLookupResponse::class.java,
                        e
                    )
                }
            }
            28 -> {
                // Type 28 writes just id and name.
                val appData = modelObject as AppData
                try {
                    val jsonObject = JSONObject()
                    jsonObject.putOpt("id", appData.id)
                    jsonObject.putOpt("name", appData.name)
                    return jsonObject
                } catch (e: JSONException) {
                    throw ModelSerializationException(
                        AppData::class.java,
                        e
                    )
                }
            }
            else -> {
                // Every other type is treated as payment component data; nested models go through
                // their own SERIALIZER and scalars are put directly.
                val paymentComponentData = modelObject as PaymentComponentData<*>
                try {
                    val jsonObject = JSONObject()
                    val serializer = PaymentMethodDetails.SERIALIZER
                    jsonObject.putOpt(
                        "paymentMethod",
                        SerializerUtils.serializeObject(paymentComponentData.paymentMethod, serializer)
                    )
                    jsonObject.putOpt(
                        "order",
                        SerializerUtils.serializeObject(
                            paymentComponentData.order,
                            OrderRequest.SERIALIZER
                        )
                    )
                    jsonObject.putOpt(
                        "amount",
                        SerializerUtils.serializeObject(
                            paymentComponentData.amount,
                            Amount.SERIALIZER
                        )
                    )
                    jsonObject.putOpt(
                        "storePaymentMethod",
                        paymentComponentData.storePaymentMethod
                    )
                    jsonObject.putOpt(
                        "shopperReference",
                        paymentComponentData.shopperReference
                    )
                    // One address serializer is shared by the billing and delivery addresses.
                    val addressSerializer = Address.SERIALIZER
                    jsonObject.putOpt(
                        "billingAddress",
                        SerializerUtils.serializeObject(paymentComponentData.billingAddress, addressSerializer)
                    )
                    jsonObject.putOpt(
                        "deliveryAddress",
                        SerializerUtils.serializeObject(paymentComponentData.deliveryAddress, addressSerializer)
                    )
                    jsonObject.putOpt(
                        "shopperName",
                        SerializerUtils.serializeObject(
                            paymentComponentData.shopperName,
                            ShopperName.SERIALIZER
                        )
                    )
                    jsonObject.putOpt(
                        "telephoneNumber",
                        paymentComponentData.telephoneNumber
                    )
                    jsonObject.putOpt("shopperEmail", paymentComponentData.shopperEmail)
                    jsonObject.putOpt("dateOfBirth", paymentComponentData.dateOfBirth)
                    jsonObject.putOpt(
                        "socialSecurityNumber",
                        paymentComponentData.socialSecurityNumber
                    )
                    jsonObject.putOpt(
                        "installments",
                        SerializerUtils.serializeObject(
                            paymentComponentData.installments,
                            Installments.SERIALIZER
                        )
                    )
                    jsonObject.putOpt(
                        "supportNativeRedirect",
                        paymentComponentData.supportNativeRedirect
                    )
                    return jsonObject
                } catch (e: JSONException) {
                    throw ModelSerializationException(
                        PaymentComponentData::class.java,
                        e
                    )
                }
            }
        }
    }

    /**
     * Mirrors serialize key for key, choosing the model by the same type codes. Missing nested
     * objects come back as null from optJSONObject or optJSONArray, so the field stays null.
     */
    override fun deserialize(jsonObject: JSONObject): ModelObject {
        when(type) {
            24 -> {
                try {
                    return BinLookupResponse(
                        SerializerUtils.deserializeList(
                            jsonObject.optJSONArray("brands"),
                            Brand.SERIALIZER
                        ),
                        JsonUtils2.stringOrNull("issuingCountryCode", jsonObject),
                        JsonUtils2.stringOrNull("requestId", jsonObject)
                    )
                } catch (e: JSONException) {
                    throw ModelSerializationException(
                        BinLookupResponse::class.java,
                        e
                    )
                }
            }
            28 -> {
                // Unlike the other branches, this one has no JSONException handler, so any such
                // exception reaches the caller unwrapped.
                return AppData(
                    JsonUtils2.stringOrNull("id", jsonObject),
                    JsonUtils2.stringOrNull("name", jsonObject)
                )
            }
            else -> {
                val addressSerializer = Address.SERIALIZER
                // When a key is missing, the string and boolean fields come back as null, so a
                // field that n omitted as null stays null here.
                return PaymentComponentData(
                    SerializerUtils.deserializeObject(
                        jsonObject.optJSONObject("paymentMethod"),
                        PaymentMethodDetails.SERIALIZER
                    ) as PaymentMethodDetails?,
                    SerializerUtils.deserializeObject(
                        jsonObject.optJSONObject("order"),
                        OrderRequest.SERIALIZER
                    ) as OrderRequest?,
                    SerializerUtils.deserializeObject(
                        jsonObject.optJSONObject("amount"),
                        Amount.SERIALIZER
                    ) as Amount?,
                    JsonUtils2.booleanOrNull("storePaymentMethod", jsonObject),
                    JsonUtils2.stringOrNull("shopperReference", jsonObject),
                    SerializerUtils.deserializeObject(
                        jsonObject.optJSONObject("billingAddress"),
                        addressSerializer
                    ) as Address?,
                    SerializerUtils.deserializeObject(
                        jsonObject.optJSONObject("deliveryAddress"),
                        addressSerializer
                    ) as Address?,
                    SerializerUtils.deserializeObject(
                        jsonObject.optJSONObject("shopperName"),
                        ShopperName.SERIALIZER
                    ) as ShopperName?,
                    JsonUtils2.stringOrNull("telephoneNumber", jsonObject),
                    JsonUtils2.stringOrNull("shopperEmail", jsonObject),
                    JsonUtils2.stringOrNull("dateOfBirth", jsonObject),
                    JsonUtils2.stringOrNull("socialSecurityNumber", jsonObject),
                    SerializerUtils.deserializeObject(
                        jsonObject.optJSONObject("installments"),
                        Installments.SERIALIZER
                    ) as Installments?,
                    JsonUtils2.booleanOrNull("supportNativeRedirect", jsonObject)
                )
            }
        }
    }

    companion object {

        /**
         * Writes the string into an okio Buffer and reads it straight back as UTF-8 before turning
         * it into a Path. normalize decides whether the path is normalized.
         */
        fun parseString(value: String, normalize: Boolean): okio.Path {
            val buffer = Buffer()
            buffer.writeUtf8(value)
            return buffer.readUtf8().toPath(normalize)
        }

        fun parseFile(file: File): okio.Path {
            // Always passes normalize = false, so the file's path text is kept as File.toString
            // gives it.
            return this.parseString(file.toString(), false)
        }

        /**
         * Returns a Path with one straight segment from (x, y) to (smallX, smallY).
         */
        fun createLinePath(x: Float, y: Float, smallX: Float, smallY: Float): Path {
            val path = Path()
            path.moveTo(x, y)
            path.lineTo(smallX, smallY)
            return path
        }

        /**
         * Builds one SegmentCarriers entry per itinerary, keeping their order. An itinerary is
         * skipped when its first or last segment name is null or empty, when its carrier list is
         * null or empty, or when the display mode is neither CONTRACT_PARTNERS nor OPERATORS.
         */
        fun buildFilteredItems(itineraries: ArrayList<Itinerary>): ArrayList<SegmentCarriers> {
            val filterList = ArrayList<SegmentCarriers>()
            itineraries.forEach { itinerary: Itinerary ->
                val carriers = itinerary.carriers
                val carrierDisplay = carriers?.display
                // The display mode picks which list to show: contract partners or operators. Any
                // other mode yields null, and that itinerary is dropped.
                val carrierList = when (carrierDisplay) {
                    CarrierDisplay.CONTRACT_PARTNERS -> carriers?.contractPartners
                    CarrierDisplay.OPERATORS -> carriers?.operators
                    else -> null
                }
                val journeySegmentList = itinerary.segments
                val firstJourney = journeySegmentList?.firstOrNull()
                val lastJourney = journeySegmentList?.lastOrNull()
                val firstJourneyName = firstJourney?.name
                val lastJourneyName = lastJourney?.name
                val segmentCarriers: SegmentCarriers? = when {
                    firstJourneyName.isNullOrEmpty() -> null
                    lastJourneyName.isNullOrEmpty() -> null
                    carrierList == null -> null
                    carrierList.isEmpty() -> null
                    else -> {
                        val displayCarrier = journeySegmentList!!.first().name // due to above checks this is safe to do
                        val arrivalCarrier = journeySegmentList.last().name
                        // For example, segments named "A" then "B" with display OPERATORS and
                        // operators [x] give SegmentCarriers("A", "B", [x]). A single-segment
                        // itinerary uses the same name twice.
                        SegmentCarriers(displayCarrier, arrivalCarrier, carrierList)
                    }
                }
                if (segmentCarriers != null) {
                    filterList.add(segmentCarriers)
                }
            }
            return filterList
        }
    }
}
