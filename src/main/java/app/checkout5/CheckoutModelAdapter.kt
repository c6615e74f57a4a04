/*
 * Adapts one class to many unrelated callbacks: JSON conversion of several checkout payment
 * models, consent key lookup, a zone query, a rectangle shape and some no-op listeners. The fixed
 * variant, set at construction, is the only state, and equals, hashCode, resolve, deserialize,
 * serialize and toString branch on it. For a given variant, deserialize and serialize are a pair:
 * they read and write the same JSON keys for the same model type, so a model can be written and
 * read back. The companion formats a trip date and needs no instance.
 */
package app.checkout5

import org.threeten.bp.temporal.TemporalQuery
import org.threeten.bp.temporal.TemporalAccessor
import org.threeten.bp.temporal.TemporalQueries
import org.threeten.bp.ZoneId
import com.adyen.checkout.core.internal.data.model.JsonUtils
import com.adyen.checkout.core.internal.data.model.ModelUtils
import com.adyen.checkout.core.internal.data.model.ModelObject
import app.state.JsonUtils2
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import analytics.events.SnowplowTracker as AppTracker
import android.app.Activity
import binding.ComponentBinder
import com.adyen.checkout.components.core.paymentmethod.DotpayPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.OnlineBankingCZPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.SevenElevenPaymentMethod
import com.adyen.checkout.core.exception.ModelSerializationException
import com.adyen.checkout.googlepay.MerchantInfo
import com.adyen.checkout.googlepay.ShippingAddressParameters
import com.adyen.checkout.googlepay.internal.data.model.GooglePayPaymentMethodModel
import com.adyen.checkout.googlepay.internal.data.model.PaymentDataRequestModel
import com.adyen.checkout.googlepay.internal.data.model.TransactionInfoModel
import formatting.BookingDateConstants.upcomingTripCardFormatter
import lifecycle.ComponentConsumer
import org.json.JSONException
import org.json.JSONObject
import app.parcel4.ParcelableDateTime
import payment.PaymentPayload
import reporting.ReportTarget
import reporting.Reporter
import reports.ReportSource
import datetime.toLocalDateTime
import app.consent.flow2.KeyResolver
import app.consent.flow2.ConsentStep

/**
 * Shared implementation of several callbacks; [variant] selects which behaviour applies.
 */
class CheckoutModelAdapter(val variant: Int) :
    PayloadExtractor,
    KeyResolver,
    Reporter,
    ModelObject.Serializer<ModelObject>,
    TemporalQuery<ZoneId>,
    ComponentBinder<Activity>,
    ComponentConsumer<Activity>,
    MenuPresenter.Callback,
    Shape {

    companion object {
        @JvmStatic
        fun formatUpcomingTripDate(date: ParcelableDateTime): String {
            // Builds a DateTime from the parcel's epoch seconds and zone text, then formats its
            // local date-time with the shared trip card formatter.
            val formatter = upcomingTripCardFormatter
            val dateTime = app.model2.DateTime(date.epochSecond, date.tz)
            // ZoneId.of throws a DateTimeException when the zone text is malformed or names no
            // known region, so a bad tz fails here before any formatting.
            val zone = ZoneId.of(dateTime.timeZone)
            val localDateTime = dateTime.toLocalDateTime()
            // withZone returns a copy of the formatter with the zone as an override, leaving the
            // shared formatter unchanged; the date and time fields still come from localDateTime.
            return formatter.withZone(zone).format(localDateTime)
        }
    }

    /** The upcoming trip card's date of [date], as the trip screens call it on their formatter. */
    fun formatUpcomingTripCard(date: app.model2.DateTime): String =
        formatUpcomingTripDate(ParcelableDateTime(date.epochSecond, date.timeZone))

    /**
     * report, accept, bind and onCloseMenu do nothing for any variant.
     */
    override fun report(source: ReportSource?, reportTarget: ReportTarget) {
    }

    override fun accept(component: Activity) {
    }

    override fun bind(component: Activity) {
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
    }

    /**
     * The library's zone id query is passed to the temporal.
     */
    override fun queryFrom(temporal: TemporalAccessor): ZoneId {
        // TemporalQueries.zoneId() is the strict zone query, so a temporal that carries only an
        // offset, such as an OffsetDateTime, yields null rather than its offset.
        return temporal.query(TemporalQueries.zoneId())
    }

    /** The rectangle shape: the outline is the whole [size] from the top-left corner. */
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // Layout direction and density are ignored, so the outline is the same in both directions;
        // a 100 by 50 size gives Rect(0, 0, 100, 50).
        return Outline.Rectangle(Rect(Offset.Zero, size))
    }

    override fun equals(other: Any?): Boolean {
        // Variant 0 treats every object whose class is exactly CheckoutModelAdapter as equal,
        // whatever its variant; a subclass instance is not equal because the runtime classes are
        // compared. Other variants fall back to identity.
        return when (variant) {
            0 -> this === other || CheckoutModelAdapter::class.java == other?.javaClass
            else -> super.equals(other)
        }
    }

    override fun extract(payload: PaymentPayload): Any? {
        // Every variant hands back the payload's data unchanged.
        return payload.data
    }

    override fun resolve(tracker: ConsentStep): String? {
        // Each variant maps to one fixed key, returned only when the step is an AppTracker; any
        // other step type gives null. For example, variant 8 with an AppTracker gives
        // "addToCartEvent", and variants not listed, such as 0 or 3, give "Checkout Product
        // Visibility".
        return when (variant) {
            1 -> if (tracker is AppTracker) "push-notifications" else null
            8 -> if (tracker is AppTracker) "addToCartEvent" else null
            12 -> if (tracker is AppTracker) "early_rides_hidden" else null
            13 -> if (tracker is AppTracker) "search.results.back_button" else null
            21 -> if (tracker is AppTracker) "search_results_nearby_connections" else null
            25 -> if (tracker is AppTracker) "voucher_submit_error" else null
            26 -> if (tracker is AppTracker) "Departure date clicked event" else null
            else -> if (tracker is AppTracker) "Checkout Product Visibility" else null
        }
    }

    override fun hashCode(): Int {
        return when (variant) {
            // Matches the variant 0 equals: all instances of this class share the class's hash, so
            // equal objects hash alike.
            0 -> CheckoutModelAdapter::class.java.hashCode()
            else -> super.hashCode()
        }
    }

    override fun deserialize(jsonObject: JSONObject): ModelObject {
        // Variants 5, 6, 7 and 22 build one payment model each; every other variant builds a
        // PaymentDataRequestModel. The keys read here are the ones the matching serialize branch
        // writes.
        return when (variant) {
            5 -> DotpayPaymentMethod(
                JsonUtils2.stringOrNull("type", jsonObject),
                JsonUtils2.stringOrNull("checkoutAttemptId", jsonObject),
                JsonUtils2.stringOrNull("issuer", jsonObject),
            )
            6 -> OnlineBankingCZPaymentMethod(
                JsonUtils2.stringOrNull("type", jsonObject),
                JsonUtils2.stringOrNull("checkoutAttemptId", jsonObject),
                JsonUtils2.stringOrNull("issuer", jsonObject),
            )
            7 -> SevenElevenPaymentMethod(
                JsonUtils2.stringOrNull("type", jsonObject),
                JsonUtils2.stringOrNull("checkoutAttemptId", jsonObject),
                JsonUtils2.stringOrNull("firstName", jsonObject),
                JsonUtils2.stringOrNull("lastName", jsonObject),
                JsonUtils2.stringOrNull("telephoneNumber", jsonObject),
                JsonUtils2.stringOrNull("shopperEmail", jsonObject),
            )
            // optJSONArray gives null when the key is missing or not an array, and optBoolean
            // gives false when the key is missing, so an empty object yields no country list and
            // phoneNumberRequired false.
            22 -> ShippingAddressParameters(
                JsonUtils.parseOptStringList(jsonObject.optJSONArray("allowedCountryCodes")),
                jsonObject.optBoolean("phoneNumberRequired"),
            )
            else -> PaymentDataRequestModel().apply {
                // optInt gives 0 for a missing or non-numeric key, so {} produces apiVersion 0 and
                // apiVersionMinor 0.
                apiVersion = jsonObject.optInt("apiVersion")
                apiVersionMinor = jsonObject.optInt("apiVersionMinor")
                // optJSONObject yields null for a missing or non-object key, and that null is
                // passed on as it is.
                merchantInfo = ModelUtils.deserializeOpt<MerchantInfo>(
                    jsonObject.optJSONObject("merchantInfo"),
                    MerchantInfo.SERIALIZER,
                )
                allowedPaymentMethods = ModelUtils.deserializeOptList<GooglePayPaymentMethodModel>(
                    jsonObject.optJSONArray("allowedPaymentMethods"),
                    GooglePayPaymentMethodModel.SERIALIZER,
                )
                transactionInfo = ModelUtils.deserializeOpt<TransactionInfoModel>(
                    jsonObject.optJSONObject("transactionInfo"),
                    TransactionInfoModel.SERIALIZER,
                )
                // Missing flags read as false, so a request without emailRequired asks for no
                // email.
                isEmailRequired = jsonObject.optBoolean("emailRequired")
                isShippingAddressRequired = jsonObject.optBoolean("shippingAddressRequired")
                shippingAddressParameters = ModelUtils.deserializeOpt<ShippingAddressParameters>(
                    jsonObject.optJSONObject("shippingAddressParameters"),
                    ShippingAddressParameters.SERIALIZER,
                )
            }
        }
    }

    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean {
        // Returning false reports that this callback does not handle the sub-menu opening.
        return false
    }

    override fun serialize(modelObject: ModelObject): JSONObject {
        // Each branch casts to the model its variant deserializes; a model of another type throws
        // ClassCastException before any JSON is built.
        return when (variant) {
            5 -> {
                val method = modelObject as DotpayPaymentMethod
                try {
                    JSONObject().apply {
                        // putOpt skips null values, so a null type, attempt id or issuer leaves
                        // its key out and deserialize reads it back as absent.
                        putOpt("type", method.type)
                        putOpt("checkoutAttemptId", method.checkoutAttemptId)
                        putOpt("issuer", method.issuer)
                    }
                } catch (e: JSONException) {
                    // Any JSONException from building the object is rethrown as a
                    // ModelSerializationException naming the model class.
                    throw ModelSerializationException(DotpayPaymentMethod::class.java, e)
                }
            }
            6 -> {
                val method = modelObject as OnlineBankingCZPaymentMethod
                try {
                    JSONObject().apply {
                        putOpt("type", method.type)
                        putOpt("checkoutAttemptId", method.checkoutAttemptId)
                        putOpt("issuer", method.issuer)
                    }
                } catch (e: JSONException) {
                    throw ModelSerializationException(OnlineBankingCZPaymentMethod::class.java, e)
                }
            }
            7 -> {
                val method = modelObject as SevenElevenPaymentMethod
                try {
                    JSONObject().apply {
                        putOpt("type", method.type)
                        putOpt("checkoutAttemptId", method.checkoutAttemptId)
                        // The name, phone and email fields follow the same rule: nulls are left
                        // out rather than written.
                        putOpt("firstName", method.firstName)
                        putOpt("lastName", method.lastName)
                        putOpt("telephoneNumber", method.telephoneNumber)
                        putOpt("shopperEmail", method.shopperEmail)
                    }
                } catch (e: JSONException) {
                    throw ModelSerializationException(SevenElevenPaymentMethod::class.java, e)
                }
            }
            22 -> {
                val parameters = modelObject as ShippingAddressParameters
                try {
                    JSONObject().apply {
                        // The country code list goes through JsonUtils.serializeOptStringList before it is stored.
                        putOpt("allowedCountryCodes", JsonUtils.serializeOptStringList(parameters.allowedCountryCodes))
                        // The Boolean is never null, so this key is always written, false
                        // included.
                        putOpt("phoneNumberRequired", parameters.isPhoneNumberRequired)
                    }
                } catch (e: JSONException) {
                    throw ModelSerializationException(ShippingAddressParameters::class.java, e)
                }
            }
            else -> {
                val model = modelObject as PaymentDataRequestModel
                try {
                    JSONObject().apply {
                        // Both version numbers are always written, even when 0, so a deserialized
                        // request with missing versions serializes them back as 0.
                        putOpt("apiVersion", model.apiVersion)
                        putOpt("apiVersionMinor", model.apiVersionMinor)
                        // A null nested result from ModelUtils is skipped by putOpt, so the key is
                        // left out instead of written as null.
                        putOpt(
                            "merchantInfo",
                            ModelUtils.serializeOpt(model.merchantInfo, MerchantInfo.SERIALIZER),
                        )
                        putOpt(
                            "allowedPaymentMethods",
                            ModelUtils.serializeOptList(model.allowedPaymentMethods, GooglePayPaymentMethodModel.SERIALIZER),
                        )
                        putOpt(
                            "transactionInfo",
                            ModelUtils.serializeOpt(model.transactionInfo, TransactionInfoModel.SERIALIZER),
                        )
                        // Both flags are always present in the output, unlike the nested objects
                        // above.
                        putOpt("emailRequired", model.isEmailRequired)
                        putOpt("shippingAddressRequired", model.isShippingAddressRequired)
                        putOpt(
                            "shippingAddressParameters",
                            ModelUtils.serializeOpt(model.shippingAddressParameters, ShippingAddressParameters.SERIALIZER),
                        )
                    }
                } catch (e: JSONException) {
                    throw ModelSerializationException(PaymentDataRequestModel::class.java, e)
                }
            }
        }
    }

    override fun toString(): String {
        return when (variant) {
            // Variant 19 names itself after the rectangle that createOutline draws; other variants
            // keep the default class-and-hash text.
            19 -> "RectangleShape"
            else -> super.toString()
        }
    }
}
