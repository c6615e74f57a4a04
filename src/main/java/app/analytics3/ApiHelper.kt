/*
 * Gathers several unrelated adapters behind one class whose constructor value kind picks how each
 * interface method behaves. resolve and lookup turn a consent step into an event name or a
 * one-entry event map, while deserialize and serialize convert between JSON and one of three
 * payment models using matching keys. Every typeface method routes through createTypeface, and the
 * companion adds path, protocol-encoding, request-building and runtime checks. kind is fixed at
 * construction, so one instance always answers the same way, and a kind not listed in a when falls
 * to its else branch, as DEFAULT_INSTANCE with 24 does in every switch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.analytics3

import analytics.events.SnowplowTracker
import android.graphics.Bitmap
import android.graphics.Typeface
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import app.layout.JsonParser
import app.network4.HttpMethod
import app.resource.ids.StringResources
import app.state.JsonUtils2 as JsonUtils
import app.window.ExpressCheckInUiModel
import app.window.KeepScreenOnDismissListener
import com.adyen.checkout.adyen3ds2.internal.data.model.SubmitFingerprintRequest
import com.adyen.checkout.components.core.Installments
import com.adyen.checkout.components.core.StoredPaymentMethod
import com.adyen.checkout.core.exception.ModelSerializationException
import de.braberio.orders.ui.checkin.ExpressCheckInView
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import androidx.compose.ui.text.font.FontStyle as FontStyleSpec
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.font.setFontVariationSettings
import android.content.Context
import androidx.compose.ui.text.font.FontWeight as FontWeightSpec
import androidx.compose.ui.text.font.GenericFontFamily as NamedFontFamily
import androidx.compose.ui.text.font.PlatformTypefaces as TypefaceFactory
import okhttp3.Protocol as HttpProtocol
import okio.ByteString as ByteSequence
import okio.Buffer as DataBuffer
import okio.Path as FilePath
import java.io.File
import java.util.HashMap
import com.adyen.checkout.core.internal.data.model.ModelObject
import com.adyen.checkout.core.internal.data.model.ModelObject.Serializer as ModelSerializer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import paths.PathBytes
import tracking.CommerceTracker as RemoteConfigTracker
import snowplow.SnowplowEvent
import storage.BatchFileOrchestrator
import storage.BatchResult
import com.google.android.gms.tasks.TaskCompletionSource as TaskSource
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import upload.BatchUploadListener

class ApiHelper(
    val kind: Int,
) : BatchFileOrchestrator, ModelSerializer<ModelObject>, KeyResolver, ValueLookup, BatchUploadListener, TypefaceFactory {
    /**
     * Both directory getters return null and both batch callbacks ignore their arguments, so an
     * orchestrator handed this object gets no directories and no reaction to sends or failures.
     */
    override fun getCacheDir(create: Boolean): File? = null

    override fun getBatchDir(): File? = null

    override fun onBatchFileFailed(
        batchFile: File,
        response: JsonParser?,
    ) = Unit

    override fun onBatchFileSent(
        batchFile: File,
        result: BatchResult?,
    ) = Unit

    /**
     * Returns a fixed event name only when the step is a SnowplowTracker, except kind 12, which
     * also accepts a RemoteConfigTracker. For example, kind 3 with a RemoteConfigTracker gives
     * null, while kind 12 with it gives its target name. Any unlisted kind, such as 24, yields the
     * luggage name.
     */
    override fun resolve(tracker: ConsentStep): String? {
        val snowplowTracker = (tracker as? SnowplowTracker)
        return when (kind) {
            3 -> snowplowTracker?.let { "Contextual screen available" }
            7 -> snowplowTracker?.let { "seat_map_visibility" }
            8 -> snowplowTracker?.let { "Trip checklist viewed" }
            9 -> snowplowTracker?.let { "Seat Reservation Confirmed" }
            10 -> snowplowTracker?.let { "Failed Update" }
            12 -> if (snowplowTracker != null || tracker is RemoteConfigTracker) "android_north_america_hybrid_target" else null
            17 -> snowplowTracker?.let { "add_payment_info" }
            22 -> snowplowTracker?.let { "Usercentrics Consent Status" }
            else -> snowplowTracker?.let { "post_booking_additional_luggage_shown" }
        }
    }

    /**
     * Keys match the ones serialize writes for the same kind, so a model written and read back
     * through one instance keeps its fields. Only kinds 2 and 28 wrap a JSONException in
     * ModelSerializationException; the StoredPaymentMethod branch lets exceptions through
     * unchanged.
     */
    override fun deserialize(jsonObject: JSONObject): ModelObject {
        return when (kind) {
            2 ->
                try {
                    // serialize writes encodedFingerprint under the same fingerprintResult key
                    // read here.
                    SubmitFingerprintRequest(
                        JsonUtils.stringOrNull("fingerprintResult", jsonObject),
                        JsonUtils.stringOrNull("paymentData", jsonObject)
                    )
                } catch (e: JSONException) {
                    throw ModelSerializationException(SubmitFingerprintRequest::class.java, e)
                }
            28 ->
                try {
                    // plan is required, since getString throws on a missing key and that becomes a
                    // ModelSerializationException; a missing value defaults to 1.
                    Installments(
                        plan = jsonObject.getString("plan"),
                        value = jsonObject.optInt("value", 1)
                    )
                } catch (e: JSONException) {
                    throw ModelSerializationException(Installments::class.java, e)
                }
            else ->
                StoredPaymentMethod(
                    type = JsonUtils.stringOrNull("type", jsonObject),
                    name = JsonUtils.stringOrNull("name", jsonObject),
                    brand = JsonUtils.stringOrNull("brand", jsonObject),
                    expiryMonth = JsonUtils.stringOrNull("expiryMonth", jsonObject),
                    expiryYear = JsonUtils.stringOrNull("expiryYear", jsonObject),
                    holderName = JsonUtils.stringOrNull("holderName", jsonObject),
                    id = JsonUtils.stringOrNull("id", jsonObject),
                    lastFour = JsonUtils.stringOrNull("lastFour", jsonObject),
                    shopperEmail = JsonUtils.stringOrNull("shopperEmail", jsonObject),
                    supportedShopperInteractions = com.adyen.checkout.core.internal.data.model.JsonUtils.parseOptStringList(
                        jsonObject.optJSONArray("supportedShopperInteractions")
                    ),
                    bankAccountNumber = JsonUtils.stringOrNull("bankAccountNumber", jsonObject),
                    cashtag = JsonUtils.stringOrNull("cashtag", jsonObject)
                )
        }
    }

    override fun createNamed(
        fontFamily: NamedFontFamily,
        weight: FontWeightSpec,
        style: FontStyleSpec,
    ): Typeface {
        // The family's name, such as serif, is passed on as the lookup name.
        return createTypeface(fontFamily.name, weight, style)
    }

    override fun createDefault(
        weight: FontWeightSpec,
        style: FontStyleSpec,
    ): Typeface {
        // With normal weight and style, a null family yields Typeface.DEFAULT itself.
        return createTypeface(null, weight, style)
    }

    /**
     * A font family installed on the device, by name, or null when the device has none of that
     * name (Android then hands back the default family, which is taken as no match).
     */
    @OptIn(ExperimentalTextApi::class)
    override fun optionalOnDeviceFontFamilyByName(
        familyName: String,
        weight: FontWeightSpec,
        style: FontStyleSpec,
        variationSettings: FontVariation.Settings,
        context: Context,
    ): Typeface? {
        // An empty name is rejected before any typeface is built.
        if (familyName.isEmpty()) return null
        val typeface = createTypeface(familyName, weight, style)
        // The fallback uses the same weight and italic flag as the request, so a result equal to
        // the default family at that weight and style counts as no match; only a differing
        // typeface gets the variation settings applied.
        val fallback = Typeface.create(Typeface.DEFAULT, weight.weight, style == FontStyleSpec.Italic)
        return if (typeface == fallback) null else typeface.setFontVariationSettings(variationSettings, context)
    }

    companion object {
        /**
         * Kind 24 matches no when branch, so this instance takes every else path:
         * StoredPaymentMethod for JSON, the luggage name from resolve and the share-trip event
         * from lookup.
         */
        @JvmField
        val DEFAULT_INSTANCE: ApiHelper = ApiHelper(24)

        /**
         * Takes the last segment of the path and rejects it when it is a .class file.
         */
        @JvmStatic
        fun FilePath.isNonClassUrl(): Boolean {
            // Example: bytes dir/Foo.CLASS keep Foo.CLASS and give false, because the suffix check
            // ignores case; dir/Foo.kt gives true.
            var segment = bytes
            var lastSlash = segment.lastIndexOf(PathBytes.SLASH)
            // Backslashes are searched only when there is no forward slash at all, so a path
            // mixing both is cut at its last forward slash.
            if (lastSlash == -1) {
                lastSlash = segment.lastIndexOf(PathBytes.BACKSLASH)
            }
            // A bare volume such as C: has no file name, so it is tested as an empty segment and
            // passes.
            if (lastSlash != -1) {
                segment = segment.substring(lastSlash + 1)
            } else if (volumeLetter != null && segment.size == 2) {
                segment = ByteSequence.EMPTY
            }
            return !segment.utf8().endsWith(".class", ignoreCase = true)
        }

        @JvmStatic
        fun protocolNames(protocols: List<HttpProtocol>): List<String> {
            // HTTP_1_0 is dropped by identity, and the rest become their protocol strings via
            // toString, such as h2 and http/1.1, in the given order.
            return protocols.filter { it !== HttpProtocol.HTTP_1_0 }.map { it.toString() }
        }

        @JvmStatic
        fun encodeProtocols(protocols: List<HttpProtocol>): ByteArray {
            // Each name gets a one-byte length prefix: HTTP_2 then HTTP_1_1 give 2, h2, 8,
            // http/1.1, twelve bytes in all. An empty list, or one holding only HTTP_1_0, gives an
            // empty array.
            return DataBuffer().run {
                for (protocol in protocolNames(protocols)) {
                    writeByte(protocol.length)
                    writeUtf8(protocol)
                }
                // Reading size bytes drains the whole buffer into the returned array.
                readByteArray(size)
            }
        }

        @JvmStatic
        fun createTypeface(
            familyName: String?,
            weight: FontWeightSpec,
            style: FontStyleSpec,
        ): Typeface {
            // Example: family serif with Bold and Italic builds create(serif, 0) and then weight
            // 700 with the italic flag set; a null family with Normal weight and Italic style
            // starts from DEFAULT at weight 400. An empty name with a non-normal weight or style
            // still reaches Typeface.create with that empty name.
            val typeface =
                when {
                    // Only style 0 with normal weight and a null or empty family returns
                    // Typeface.DEFAULT unchanged. Every other request builds from the named
                    // family, or DEFAULT when the name is null, with an explicit weight and an
                    // italic flag from the style being Italic.
                    style == FontStyleSpec.Normal &&
                            weight == FontWeightSpec.Normal &&
                            (familyName == null || familyName.isEmpty()) -> Typeface.DEFAULT
                    else -> Typeface.create(
                        if (familyName == null) Typeface.DEFAULT else Typeface.create(familyName, 0),
                        weight.weight,
                        style == FontStyleSpec.Italic
                    )
                }
            return typeface
        }

        /**
         * Only GET builds a ServiceHub, whose body is set to null and headers to a new empty map
         * around a call to RefreshCheckoutRoutine.initialize(). POST and every other method get
         * the same kind of ComponentHolder(0).
         */
        @JvmStatic
        fun requestMethodCompat(method: HttpMethod): Router =
            when (method) {
                HttpMethod.GET -> {
                    val request = ServiceHub(0)
                    request.body = null
                    RefreshCheckoutRoutine.initialize()
                    request.headers = HashMap()
                    request
                }
                HttpMethod.POST -> ComponentHolder(0)
                else -> ComponentHolder(0)
            }

        /**
         * Compares the java.vm.name system property; an absent property gives null and so false.
         */
        @JvmStatic
        fun isDalvikVm(): Boolean = "Dalvik" == System.getProperty("java.vm.name")
    }

    fun showCheckInDialog(
        activity: FragmentActivity,
        orderReference: String,
        bitmap: Bitmap,
        isRti: Boolean
    ) {
        // The screen is kept on and brightness raised on the activity's window before the dialog
        // appears, and KeepScreenOnDismissListener receives both this helper and the activity for
        // when the dialog is dismissed.
        activity.window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // The modified attributes must be assigned back to the window for the brightness
            // change to take effect.
            attributes = attributes.apply { screenBrightness = 1.0f }
        }

        val dialogBuilder = AlertDialogBuilder(activity)
        val contentView = ExpressCheckInView(activity).apply {
            data = ExpressCheckInUiModel(
                orderReference = orderReference,
                qrCode = bitmap,
                isInternationalTrip = isRti
            )
        }

        // The view and the dismiss listener must be set before create().
        dialogBuilder.setView(contentView)
        // A null listener still closes the dialog when tapped, since AlertDialog buttons dismiss
        // by default.
        dialogBuilder.setNegativeButton(StringResources.close_dialog, null)
        dialogBuilder.setOnDismissListener(KeepScreenOnDismissListener(this, activity))
        val dialog = dialogBuilder.create()
        // Set on the created dialog because the builder has no such option; cancelling by an
        // outside tap also dismisses, so the dismiss listener runs then too.
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * The model is cast to the type chosen by kind, so a mismatched model throws
     * ClassCastException outside the try block. putOpt leaves out keys whose value is null, so
     * absent fields are omitted rather than written as null.
     */
    override fun serialize(modelObject: ModelObject): JSONObject {
        return when (kind) {
            2 -> {
                val m = (modelObject as SubmitFingerprintRequest)
                try {
                    JSONObject()
                        .apply {
                            // encodedFingerprint goes under fingerprintResult, the key deserialize
                            // reads for kind 2.
                            putOpt("fingerprintResult", m.encodedFingerprint)
                            putOpt("paymentData", m.paymentData)
                        }
                } catch (e: JSONException) {
                    throw ModelSerializationException(SubmitFingerprintRequest::class.java, e)
                }
            }
            28 -> {
                val m = (modelObject as Installments)
                try {
                    JSONObject()
                        .apply {
                            putOpt("plan", m.plan)
                            putOpt("value", m.value)
                        }
                } catch (e: JSONException) {
                    throw ModelSerializationException(Installments::class.java, e)
                }
            }
            else -> {
                val m = (modelObject as StoredPaymentMethod)
                try {
                    JSONObject()
                        .apply {
                            putOpt("type", m.type)
                            putOpt("name", m.name)
                            putOpt("brand", m.brand)
                            putOpt("expiryMonth", m.expiryMonth)
                            putOpt("expiryYear", m.expiryYear)
                            putOpt("holderName", m.holderName)
                            putOpt("id", m.id)
                            putOpt("lastFour", m.lastFour)
                            putOpt("shopperEmail", m.shopperEmail)
                            // The list is wrapped in a JSONArray, matching the array deserialize
                            // reads through parseOptStringList.
                            putOpt(
                                "supportedShopperInteractions",
                                JSONArray(m.supportedShopperInteractions)
                            )
                            putOpt("bankAccountNumber", m.bankAccountNumber)
                            putOpt("cashtag", m.cashtag)
                        }
                } catch (e: JSONException) {
                    throw ModelSerializationException(StoredPaymentMethod::class.java, e)
                }
            }
        }
    }

    /**
     * Removes the location updates registered for [callback]; [taskSource] gets whether that
     * worked. The client's removal by listener key is internal to play-services-location; its
     * public removal by callback does the same.
     */
    fun FusedLocationProviderClient.removeLocationCallback(
        callback: LocationCallback,
        taskSource: TaskSource<Boolean>,
    ) {
        // A failed removal completes the task source with false rather than an exception. Being a
        // member extension, this is callable only where an ApiHelper is in scope as a receiver.
        removeLocationUpdates(callback).addOnCompleteListener { task -> taskSource.setResult(task.isSuccessful) }
    }

    /**
     * Every kind requires a SnowplowTracker, and check throws IllegalStateException with the
     * branch's message otherwise. The result is always a one-entry map under snowplow_event; kind
     * 6 alone sets a label, and kinds other than 4, 5 and 6 share the trip-details event.
     */
    override fun lookup(tracker: ConsentStep): Map<*, *>? {
        return when (kind) {
            4 -> {
                check(tracker is SnowplowTracker) {
                    "Deny location permission event is not supported for $tracker"
                }
                mapOf("snowplow_event" to SnowplowEvent("Ticket Screen", "deny_location_permission"))
            }
            5 -> {
                check(tracker is SnowplowTracker) {
                    "Geofencing dialog accepted event is not supported for $tracker"
                }
                mapOf("snowplow_event" to SnowplowEvent("Geofencing", "ticket.geofence.dialog_accepted"))
            }
            6 -> {
                check(tracker is SnowplowTracker) {
                    "Go to RTI click event is not supported for $tracker"
                }
                val event = SnowplowEvent("Home Screen", "Track Your Trip")
                event.label = "Opened"
                mapOf("snowplow_event" to event)
            }
            else -> {
                check(tracker is SnowplowTracker) {
                    "Share Trip Details Clicked event is not supported for $tracker"
                }
                mapOf("snowplow_event" to SnowplowEvent("RTI Screen", "share_trip.clicked"))
            }
        }
    }
}
