/*
 * Turns several checkout models into JSON and back, and also answers event-name, event-map and
 * flag lookups, all from one class whose constructor index picks the branch each method takes.
 * serialize and deserialize form matched pairs per index: 0 for TwintSdkData, 6 for
 * NativeRedirectRequest, 23 for OrderPaymentMethod, 24 for SessionSetupResponse and any other
 * index for SessionDisableTokenRequest, with the same JSON keys both ways. Nested models go
 * through SerializerUtils with their own serializers. No state is shared between calls, but the
 * caller must build the instance with the index that matches the model or value it needs.
 */
package checkout

import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import com.adyen.checkout.components.core.action.TwintSdkData
import com.adyen.checkout.components.core.internal.data.model.OrderPaymentMethod
import com.adyen.checkout.core.exception.ModelSerializationException
import com.adyen.checkout.redirect.internal.data.model.NativeRedirectRequest
import com.adyen.checkout.sessions.core.SessionSetupConfiguration
import com.adyen.checkout.sessions.core.SessionSetupResponse
import com.adyen.checkout.sessions.core.internal.data.model.SessionDisableTokenRequest
import com.google.android.gms.internal.measurement.A3_2
import com.google.android.gms.internal.measurement.F4_2
import com.google.android.gms.internal.measurement.G4_2
import com.google.android.gms.internal.measurement.g3_2
import com.google.android.gms.internal.measurement.h4_2
import com.google.android.gms.internal.measurement.i3_2
import com.google.android.gms.internal.measurement.j4_2
import com.google.android.gms.internal.measurement.n4_2
import com.google.android.gms.internal.measurement.p4_2
import com.google.android.gms.internal.measurement.r3_2
import com.google.android.gms.internal.measurement.t3_2
import com.google.android.gms.internal.measurement.t4_2
import com.google.android.gms.internal.measurement.v4_2
import com.google.android.gms.internal.measurement.y3_2
import com.google.android.gms.internal.measurement.FlagSupplier as ValueSource
import snowplow.SnowplowEvent
import logging.PlainLogger
import com.adyen.checkout.core.internal.data.model.ModelObject
import org.json.JSONException
import org.json.JSONObject
import app.network.SerializerUtils
import analytics.events.SnowplowTracker
import app.text.ColorBlend

/**
 * Every method ends in an else branch that takes all unlisted indexes, so one index can mean
 * different things per method. For example, index 5 serializes as SessionDisableTokenRequest,
 * resolves to "Braze User Identified" and reads the Int branch of get, while lookup and log ignore
 * the index entirely.
 */
internal class ModelSerializer(
    index: Int
) : KeyResolver,
    PlainLogger,
    ModelObject.Serializer<ModelObject>,
    ValueLookup,
    ValueSource {

    /**
     * Set once from the constructor and never reassigned, so an instance always takes the same
     * branch in every call.
     */
    private val index = index
    /**
     * The model is cast to the type bound to the index; a model of another type raises
     * ClassCastException, which the JSONException handlers do not catch. putOpt skips null values,
     * so null fields are left out of the output rather than written as JSON null. Any
     * JSONException is rewrapped with the model's class.
     */
    override fun serialize(modelObject: ModelObject): JSONObject {
        when (index) {
            0 -> {
                val twintSdkData = modelObject as TwintSdkData
                try {
                    return JSONObject().apply {
                        putOpt("token", twintSdkData.token)
                        putOpt("isStored", twintSdkData.isStored)
                    }
                } catch (e: JSONException) {
                    throw ModelSerializationException(TwintSdkData::class.java, e)
                }
            }
            6 -> {
                val nativeRedirectRequest = modelObject as NativeRedirectRequest
                val jsonObject = JSONObject()
                try {
                    jsonObject.putOpt(
                        "redirectData",
                        nativeRedirectRequest.redirectData
                    )
                    jsonObject.putOpt(
                        "returnQueryString",
                        nativeRedirectRequest.returnQueryString
                    )
                    return jsonObject
                } catch (e: JSONException) {
                    throw ModelSerializationException(NativeRedirectRequest::class.java, e)
                }
            }
            23 -> {
                val orderPaymentMethod = modelObject as OrderPaymentMethod
                val jsonObject = JSONObject()
                try {
                    jsonObject.putOpt("type", orderPaymentMethod.type)
                    jsonObject.putOpt("lastFour", orderPaymentMethod.lastFour)
                    // The nested Amount becomes its own JSON object through Amount.SERIALIZER, and
                    // deserialize reads it back with optJSONObject under the same key.
                    jsonObject.putOpt(
                        "amount",
                        SerializerUtils.serializeModel(orderPaymentMethod.amount, Amount.SERIALIZER)
                    )
                    jsonObject.putOpt(
                        "transactionLimit",
                        SerializerUtils.serializeModel(orderPaymentMethod.transactionLimit, Amount.SERIALIZER)
                    )
                    return jsonObject
                } catch (e: JSONException) {
                    throw ModelSerializationException(OrderPaymentMethod::class.java, e)
                }
            }
            24 -> {
                val sessionSetupResponse = modelObject as SessionSetupResponse
                val jsonObject = JSONObject()
                try {
                    jsonObject.putOpt("id", sessionSetupResponse.id)
                    jsonObject.putOpt("sessionData", sessionSetupResponse.sessionData)
                    jsonObject.putOpt(
                        "amount",
                        SerializerUtils.serializeModel(sessionSetupResponse.amount, Amount.SERIALIZER)
                    )
                    jsonObject.putOpt("expiresAt", sessionSetupResponse.expiresAt)
                    // The JSON key "paymentMethods" differs from the property name; deserialize
                    // reads the same key, so the two must be renamed together.
                    jsonObject.putOpt(
                        "paymentMethods",
                        SerializerUtils.serializeModel(
                            sessionSetupResponse.paymentMethodsApiResponse,
                            PaymentMethodsApiResponse.SERIALIZER
                        )
                    )
                    jsonObject.putOpt("returnUrl", sessionSetupResponse.returnUrl)
                    jsonObject.putOpt(
                        "configuration",
                        SerializerUtils.serializeModel(sessionSetupResponse.configuration, SessionSetupConfiguration.SERIALIZER)
                    )
                    jsonObject.putOpt(
                        "shopperLocale",
                        sessionSetupResponse.shopperLocale
                    )
                    return jsonObject
                } catch (e: JSONException) {
                    throw ModelSerializationException(SessionSetupResponse::class.java, e)
                }
            }
            else -> {
                val disableTokenRequest = modelObject as SessionDisableTokenRequest
                var jsonObject = JSONObject()
                try {
                    jsonObject.putOpt("sessionData", disableTokenRequest.sessionData)
                    jsonObject.putOpt(
                        "storedPaymentMethodId",
                        disableTokenRequest.storedPaymentMethodId
                    )
                    return jsonObject
                } catch (e: JSONException) {
                    throw ModelSerializationException(SessionDisableTokenRequest::class.java, e)
                }
            }
        }
    }

    /**
     * Works the same for every index. Any step that is not a SnowplowTracker, including null,
     * throws IllegalStateException with a message built by ColorBlend.describe. Otherwise it
     * returns a one-entry map whose "snowplow_event" value pairs the screen name with the retry
     * action.
     */
    override fun lookup(consentStep: ConsentStep?): Map<String, Any> {
        if (consentStep !is SnowplowTracker) {
            throw IllegalStateException(
                ColorBlend.describe(
                    "Ticket download failed dialog retry event is not supported for ",
                    consentStep
                )
            )
        }
        return ColorBlend.singleEntry(
            "snowplow_event",
            SnowplowEvent("Checkout Confirmation Screen", "dialog_error.retry")
        )
    }

    override fun log(
        level: Int,
        message: String,
        throwable: Throwable?,
        attributes: LinkedHashMap<String, Any?>?,
        tags: HashSet<String>?,
        timestamp: Long?
    ) {
        // Intentionally does nothing.
    }

    /**
     * Indexes 3 and 4 have their own names, and every other index falls to the else name. In all
     * branches a step that is not a SnowplowTracker yields null rather than an error.
     */
    override fun resolve(consentStep: ConsentStep): String? {
        when (index) {
            3 -> {
                if (consentStep is SnowplowTracker) {
                    return "add_passenger_failed"
                }
                return null
            }
            4 -> {
                if (consentStep is SnowplowTracker) {
                    return "has_saved_payment"
                }
                return null
            }
            else -> {
                if (consentStep is SnowplowTracker) {
                    return "Braze User Identified"
                }
                return null
            }
        }
    }

    // Reads the measurement flag selected by the index.
    override fun get(): Any? {
        // Each branch calls get() on one object and discards what it returns, then reads a() from
        // a paired object and casts it to that flag's type. Indexes 11, 12, 15 and the else branch
        // all share g3_2.b. The return types differ by index (Boolean, Long, Double, nullable
        // String or Int), so callers must cast to match. A value of another type throws
        // ClassCastException.
        when (index) {
            7 -> {
                // The value returned here is discarded; only the call itself runs before the read
                // on the next line.
                n4_2.b.get()
                return p4_2.e.a() as Boolean
            }
            8 -> {
                t4_2.b.get()
                return v4_2.b.a() as Boolean
            }
            9 -> {
                r3_2.b.get()
                return t3_2.b.a() as Boolean
            }
            10 -> {
                F4_2.b.get()
                return G4_2.a.a() as Boolean
            }
            11 -> {
                g3_2.b.get()
                return i3_2.b.a() as Long
            }
            12 -> {
                g3_2.b.get()
                return i3_2.C.a() as Long
            }
            13 -> {
                h4_2.b.get()
                return j4_2.a.a() as Boolean
            }
            14 -> {
                h4_2.b.get()
                // This is the only branch that yields a Double, so a caller expecting a Boolean
                // here would fail at its own cast.
                return j4_2.c.a() as Double
            }
            15 -> {
                g3_2.b.get()
                return i3_2.g.a() as String?
            }
            16 -> {
                n4_2.b.get()
                return p4_2.c.a() as Boolean
            }
            17 -> {
                n4_2.b.get()
                return p4_2.b.a() as Boolean
            }
            18 -> {
                y3_2.b.get()
                return A3_2.a.a() as Boolean
            }
            else -> {
                g3_2.b.get()
                // toInt keeps only the low 32 bits of the Long, so 4294967297L becomes 1 and
                // values above Int.MAX_VALUE wrap to negative.
                return (i3_2.Z.a() as Long).toInt()
            }
        }
    }

    /**
     * Mirrors serialize index by index. getString throws JSONException when a key is absent, which
     * marks that field as required, while optString returns an empty string and optJSONObject
     * returns null. Both failure cases surface as ModelSerializationException naming the model
     * class.
     */
    override fun deserialize(jsonObject: JSONObject): ModelObject {
        when (index) {
            0 -> {
                try {
                    return TwintSdkData(
                        token = jsonObject.getString("token"),
                        isStored = jsonObject.optBoolean("isStored"))
                } catch (e: JSONException) {
                    throw ModelSerializationException(TwintSdkData::class.java, e)
                }
            }
            6 -> {
                try {
                    // Both keys are required, so a payload lacking either one fails to
                    // deserialize.
                    return NativeRedirectRequest(
                        jsonObject.getString("redirectData"),
                        jsonObject.getString("returnQueryString")
                    )
                } catch (e: JSONException) {
                    throw ModelSerializationException(NativeRedirectRequest::class.java, e)
                }
            }
            23 -> {
                try {
                    // type and lastFour are required, while either amount may be absent and then
                    // stays null.
                    return OrderPaymentMethod(
                        type = jsonObject.getString("type"),
                        lastFour = jsonObject.getString("lastFour"),
                        amount = SerializerUtils.deserializeModel(jsonObject.optJSONObject("amount"), Amount.SERIALIZER) as Amount?,
                        transactionLimit = SerializerUtils.deserializeModel(jsonObject.optJSONObject("transactionLimit"), Amount.SERIALIZER) as Amount?
                    )
                } catch (e: JSONException) {
                    throw ModelSerializationException(OrderPaymentMethod::class.java, e)
                }
            }
            24 -> {
                try {
                    // Every field is optional here. A missing id, sessionData or expiresAt becomes
                    // an empty string rather than null. returnUrl and shopperLocale are checked
                    // with isNull first, so an absent key or a JSON null gives a Kotlin null
                    // instead of an empty string.
                    return SessionSetupResponse(
                        jsonObject.optString("id"),
                        jsonObject.optString("sessionData"),
                        SerializerUtils.deserializeModel(jsonObject.optJSONObject("amount"), Amount.SERIALIZER) as Amount?,
                        jsonObject.optString("expiresAt"),
                        SerializerUtils.deserializeModel(
                            jsonObject.optJSONObject("paymentMethods"),
                            PaymentMethodsApiResponse.SERIALIZER
                        ) as PaymentMethodsApiResponse?,
                        if (jsonObject.isNull("returnUrl")) null else jsonObject.optString("returnUrl"),
                        SerializerUtils.deserializeModel(jsonObject.optJSONObject("configuration"), SessionSetupConfiguration.SERIALIZER) as SessionSetupConfiguration?,
                        if (jsonObject.isNull("shopperLocale")) null else jsonObject.optString("shopperLocale")
                    )
                } catch (e: JSONException) {
                    throw ModelSerializationException(SessionSetupResponse::class.java, e)
                }
            }
            else -> {
                try {
                    // A missing sessionData or storedPaymentMethodId becomes an empty string
                    // rather than an error, so this branch accepts even an empty JSON object.
                    return SessionDisableTokenRequest(
                        jsonObject.optString("sessionData"),
                        jsonObject.optString("storedPaymentMethodId")
                    )
                } catch (e: JSONException) {
                    throw ModelSerializationException(SessionDisableTokenRequest::class.java, e)
                }
            }
        }
    }
}
