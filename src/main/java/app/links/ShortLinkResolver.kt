/*
 * One class covers many small jobs and picks its behaviour by the integer kind fixed at
 * construction. lookup builds a one-entry event map and resolve returns a label for tracker steps.
 * deserialize and serialize convert between JSON and payment-method or Google Pay models, branch
 * by branch. The companion finds short links in free text and builds a component configuration
 * from a checkout configuration. The file-level suppression lets the code use declarations the
 * compiler would otherwise report as not visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.links

import analytics.events.SnowplowTracker
import android.util.Patterns
import snowplow.SnowplowEvent as StructuredEvent
import app.checkout.CheckoutConfiguration
import app.config.ComponentConfig
import app.config.ComponentConfigData
import app.config.TagConfig
import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import app.events.EventMapper
import okhttp3.HttpUrl.Builder as UrlParser
import app.lifecycle.LifecycleObserver
import app.network.SerializerUtils
import app.payload.PayloadEvent
import app.payload.PayloadSource
import com.adyen.checkout.core.internal.data.model.ModelObject
import com.adyen.checkout.core.internal.data.model.ModelObject.Serializer as ModelSerializer
import app.state.JsonUtils2
import com.adyen.checkout.components.core.paymentmethod.ConvenienceStoresJPPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.MolpayPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.SepaPaymentMethod
import com.adyen.checkout.core.exception.ModelSerializationException
import com.adyen.checkout.googlepay.MerchantInfo
import com.adyen.checkout.googlepay.internal.data.model.GooglePayPaymentMethodModel
import com.adyen.checkout.googlepay.internal.data.model.IsReadyToPayRequestModel
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale
import java.util.regex.Matcher

/**
 * Every method with a when on kind sends each unlisted kind to its else branch. For example, kind
 * 99 maps to the voucher.remove event, the IsReadyToPayRequestModel serializer and the
 * arrival-city label.
 */
class ShortLinkResolver(val kind: Int) : KeyResolver, ModelSerializer<ModelObject>, ValueLookup,
    LifecycleObserver, EventMapper, PayloadSource {
    /**
     * For each kind, only a SnowplowTracker step gets a result; any other step throws
     * IllegalStateException, naming the step in the message.
     */
    override fun lookup(step: ConsentStep): Map<String, Any> {
        when (this.kind) {
            12 -> {
                if (step is SnowplowTracker) {
                    val event = StructuredEvent(
                        "Search Interactions",
                        "Early Rides"
                    )
                    // Only this branch sets the event's property field; the other events are sent
                    // with just a category and an action.
                    event.property = "expanded"
                    return mapOf(
                        "snowplow_event" to event
                    )
                }
                throw IllegalStateException(
                    "Early rides expanded event is not supported for $step"
                )
            }

            21 -> {
                if (step is SnowplowTracker) {
                    return mapOf(
                        "snowplow_event" to StructuredEvent(
                            "Search Interactions",
                            "search_results.nearby_cities_selected"
                        )
                    )
                }
                throw IllegalStateException(
                    "search results with nearby cities selected event is not supported for $step"
                )
            }

            else -> {
                if (step is SnowplowTracker) {
                    return mapOf(
                        "snowplow_event" to StructuredEvent(
                            "Checkout",
                            "voucher.remove"
                        )
                    )
                }
                throw IllegalStateException(
                    "Voucher remove event is not supported for $step"
                )
            }
        }
    }

    /**
     * The kind decides which model is built, so the same instance must serialize and deserialize
     * the same type.
     */
    override fun deserialize(jsonObject: JSONObject): ModelObject {
        when (this.kind) {
            5 -> return ConvenienceStoresJPPaymentMethod(
                JsonUtils2.readString("type", jsonObject),
                JsonUtils2.readString("checkoutAttemptId", jsonObject),
                JsonUtils2.readString("firstName", jsonObject),
                JsonUtils2.readString("lastName", jsonObject),
                JsonUtils2.readString("telephoneNumber", jsonObject),
                JsonUtils2.readString("shopperEmail", jsonObject)
            )
            6 -> return MolpayPaymentMethod(
                JsonUtils2.readString("type", jsonObject),
                JsonUtils2.readString("checkoutAttemptId", jsonObject),
                JsonUtils2.readString("issuer", jsonObject)
            )
            7 -> return SepaPaymentMethod(
                JsonUtils2.readString("type", jsonObject),
                JsonUtils2.readString("checkoutAttemptId", jsonObject),
                JsonUtils2.readString("ownerName", jsonObject),
                JsonUtils2.readString("iban", jsonObject)
            )
            22 -> return MerchantInfo(
                JsonUtils2.readString("merchantName", jsonObject),
                JsonUtils2.readString("merchantId", jsonObject)
            )
            else -> return IsReadyToPayRequestModel(
                jsonObject.optInt("apiVersion"),
                jsonObject.optInt("apiVersionMinor"),
                SerializerUtils.deserializeList(
                    jsonObject.optJSONArray("allowedPaymentMethods"),
                    GooglePayPaymentMethodModel.SERIALIZER
                ),
                jsonObject.optBoolean("existingPaymentMethodRequired")
            )
        }
    }

    /**
     * Both lifecycle callbacks do nothing, whatever the kind.
     */
    override fun onStart() {
    }

    override fun onStop() {
    }

    /**
     * Returns the event's own payload for every kind.
     */
    override fun getPayload(event: PayloadEvent): Any {
        return event.payload
    }

    /**
     * Each branch first casts modelObject to the kind's type. That cast sits outside the try, so a
     * mismatched object raises ClassCastException, not ModelSerializationException.
     */
    override fun serialize(modelObject: ModelObject): JSONObject {
        when (this.kind) {
            5 -> {
                modelObject as ConvenienceStoresJPPaymentMethod

                try {
                    val jSONObject: JSONObject = JSONObject()
                    val str: String? = modelObject.type
                    // putOpt skips a null value, so a missing field is left out of the JSON
                    // instead of written as null; each branch below does the same.
                    jSONObject.putOpt("type", str)
                    val str2: String? = modelObject.checkoutAttemptId
                    jSONObject.putOpt("checkoutAttemptId", str2)
                    val str3: String? = modelObject.firstName
                    jSONObject.putOpt("firstName", str3)
                    val str4: String? = modelObject.lastName
                    jSONObject.putOpt("lastName", str4)
                    val str5: String? = modelObject.telephoneNumber
                    jSONObject.putOpt("telephoneNumber", str5)
                    val str6: String? = modelObject.shopperEmail
                    jSONObject.putOpt("shopperEmail", str6)
                    return jSONObject
                } catch (e: JSONException) {
                    throw ModelSerializationException(
                        ConvenienceStoresJPPaymentMethod::class.java,
                        e
                    )
                }
            }

            6 -> {
                modelObject as MolpayPaymentMethod

                try {
                    val jSONObject2: JSONObject = JSONObject()
                    val str7: String? = modelObject.type
                    jSONObject2.putOpt("type", str7)
                    val str8: String? = modelObject.checkoutAttemptId
                    jSONObject2.putOpt("checkoutAttemptId", str8)
                    val str9: String? = modelObject.issuer
                    jSONObject2.putOpt("issuer", str9)
                    return jSONObject2
                } catch (e2: JSONException) {
                    throw ModelSerializationException(MolpayPaymentMethod::class.java, e2)
                }
            }

            7 -> {
                modelObject as SepaPaymentMethod

                try {
                    val jSONObject3: JSONObject = JSONObject()
                    val str10: String? = modelObject.type
                    jSONObject3.putOpt("type", str10)
                    val str11: String? = modelObject.checkoutAttemptId
                    jSONObject3.putOpt("checkoutAttemptId", str11)
                    val str12: String? = modelObject.ownerName
                    jSONObject3.putOpt("ownerName", str12)
                    val str13: String? = modelObject.iban
                    jSONObject3.putOpt("iban", str13)
                    return jSONObject3
                } catch (e3: JSONException) {
                    throw ModelSerializationException(SepaPaymentMethod::class.java, e3)
                }
            }

            22 -> {
                modelObject as MerchantInfo

                try {
                    val jSONObject4: JSONObject = JSONObject()
                    val str14: String? = modelObject.merchantName
                    jSONObject4.putOpt("merchantName", str14)
                    val str15: String? = modelObject.merchantId
                    jSONObject4.putOpt("merchantId", str15)
                    return jSONObject4
                } catch (e4: JSONException) {
                    throw ModelSerializationException(MerchantInfo::class.java, e4)
                }
            }

            else -> {
                modelObject as IsReadyToPayRequestModel

                try {
                    val jSONObject5: JSONObject = JSONObject()
                    jSONObject5.putOpt("apiVersion", modelObject.apiVersion)
                    jSONObject5.putOpt("apiVersionMinor", modelObject.apiVersionMinor)
                    // The list goes through the same GooglePayPaymentMethodModel serializer that
                    // deserialize uses for this field.
                    jSONObject5.putOpt(
                        "allowedPaymentMethods",
                        SerializerUtils.serializeList(
                            modelObject.allowedPaymentMethods,
                            GooglePayPaymentMethodModel.SERIALIZER
                        )
                    )
                    jSONObject5.putOpt(
                        "existingPaymentMethodRequired",
                        modelObject.isExistingPaymentMethodRequired
                    )
                    return jSONObject5
                } catch (e5: JSONException) {
                    throw ModelSerializationException(IsReadyToPayRequestModel::class.java, e5)
                }
            }
        }
    }

    /**
     * Every kind returns null for a step that is not a SnowplowTracker, so callers must handle a
     * missing label.
     */
    override fun resolve(tracker: ConsentStep): String? {
        when (this.kind) {
            1 -> if (tracker is SnowplowTracker) {
                return "push-notifications"
            }
            11 -> if (tracker is SnowplowTracker) {
                return "Deep Link"
            }
            13 -> if (tracker is SnowplowTracker) {
                return "intermediate stops opened"
            }
            19 -> if (tracker is SnowplowTracker) {
                return "Station description link click"
            }
            else -> if (tracker is SnowplowTracker) {
                return "Arrival city selection event"
            }
        }
        return null
    }

    companion object {
        /**
         * Exposed to Java as a plain static field; nothing shown here assigns it.
         */
        @JvmField
        var instance: ShortLinkResolver? = null

        @JvmStatic
        fun extractWebUrls(str: String?): List<String> {
            if (str == null) return emptyList()
            val arrayList: ArrayList<String> = ArrayList<String>()
            val matcher: Matcher = Patterns.WEB_URL.matcher(str)
            while (matcher.find()) {
                val group: String = matcher.group()
                if (group.contains("bit.ly/", false)) {
                    val headerValue: String?
                    val parsedUrl = try {
                        val urlParser = UrlParser()
                        // With no base URL, parse throws IllegalArgumentException for input
                        // without a scheme, so "bit.ly/abc" takes the catch branch.
                        urlParser.parse(null, group)
                        urlParser.build()
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                    headerValue = parsedUrl?.host?.removePrefix("www.")

                    // Links whose host is not bit.ly, or that could not be parsed, get an https:// prefix.
                    val validUrl = if (headerValue.equals("bit.ly", true)) {
                        group
                    } else {
                        "https://$group"
                    }
                    arrayList.add(validUrl)
                }
            }
            return arrayList
        }

        @JvmStatic
        fun createComponentConfig(
            checkoutConfiguration: CheckoutConfiguration,
            locale: Locale?,
        ): ComponentConfig {
            // The configuration's own locale wins; the argument is used only when that is null,
            // and both may be null.
            val shopperLocale = checkoutConfiguration.shopperLocale ?: locale
            val parcelableTag = checkoutConfiguration.parcelableTag
            val clientKey = checkoutConfiguration.clientKey
            // The client key is used twice, once directly and once inside the TagConfig.
            val componentConfigData = ComponentConfigData(
                shopperLocale,
                checkoutConfiguration.urlPair,
                clientKey,
                TagConfig(parcelableTag, clientKey),
                checkoutConfiguration.amount
            )


            return ComponentConfig(
                componentConfigData
            )
        }
    }
}
