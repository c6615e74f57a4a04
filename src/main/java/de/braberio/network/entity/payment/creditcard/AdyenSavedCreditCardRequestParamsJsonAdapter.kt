/*
 * Converts AdyenSavedCreditCardRequestParams to and from a JSON object with snake_case keys using
 * Moshi. fromJson matches each key against options and reads its value through a per-type delegate
 * adapter. It rejects JSON null for every field except garsatia_device_id, and once the object
 * closes it checks that each required field was seen. When reservation_type was read it calls the
 * normal constructor; otherwise it reflects the defaults constructor, caches it in
 * cachedConstructor and passes a bit mask so the class supplies its own reservationType default.
 * toJson writes every property back under the same keys through the same delegates.
 */
package de.braberio.network.entity.payment.creditcard

import de.braberio.network.entity.payment.AdyenBrowserInfo
import de.braberio.network.entity.payment.RemotePaymentDetails
import java.lang.reflect.Constructor
import reservation.ReservationType
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

/**
 * Delegate adapters are resolved from the given Moshi once, at construction, and reused for every
 * read and write.
 */
class AdyenSavedCreditCardRequestParamsJsonAdapter(moshi: Moshi) : JsonAdapter<AdyenSavedCreditCardRequestParams>() {
    /**
     * selectName returns a key's position in this list, so this order fixes the case numbers in
     * fromJson: 0 is email, 3 is reservation_type and 11 is garsatia_device_id.
     */
    private val options: Options = Options.of("email", "reservation_id", "reservation_token", "reservation_type", "grand_total", "currency", "return_url", "signature", "payment", "browser_info", "shopper_reference", "garsatia_device_id")
    /**
     * Despite its name, this non-null String adapter serves every required String field, both when
     * reading and when writing.
     */
    private val emailAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")
    private val reservationTypeAdapter: JsonAdapter<ReservationType> = moshi.adapter(ReservationType::class.java, emptySet(), "reservationType")
    /**
     * Shared only by totalInCents, which is read from and written to the grand_total key.
     */
    private val totalInCentsAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "totalInCents")
    private val paymentDetailsAdapter: JsonAdapter<RemotePaymentDetails> = moshi.adapter(RemotePaymentDetails::class.java, emptySet(), "paymentDetails")
    private val browserInfoAdapter: JsonAdapter<AdyenBrowserInfo> = moshi.adapter(AdyenBrowserInfo::class.java, emptySet(), "browserInfo")
    /**
     * Nullable, so garsatia_device_id may be absent or JSON null without an error.
     */
    private val garsatiaDeviceIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "garsatiaDeviceId")
    @Volatile
    private var cachedConstructor: Constructor<AdyenSavedCreditCardRequestParams>?= null
    /**
     * Keys may come in any order, and a repeated key overwrites the earlier value. A missing
     * required key, or an explicit null for a non-null field, throws a JsonDataException built by
     * Util.
     */
    override fun fromJson(reader: JsonReader): AdyenSavedCreditCardRequestParams {
        reader.beginObject()
        // Cleared bits mark parameters read from JSON; the synthetic constructor applies defaults for the rest.
        var mask = -1
        var email: String? = null
        var reservationId: String? = null
        var reservationToken: String? = null
        var reservationType: ReservationType? = null
        var totalInCents: Int? = null
        var currency: String? = null
        var returnUrl: String? = null
        var signature: String? = null
        var paymentDetails: RemotePaymentDetails? = null
        var browserInfo: AdyenBrowserInfo? = null
        var shopperReference: String? = null
        var garsatiaDeviceId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed and its value, however nested, is skipped, so the
                    // next hasNext sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    email = emailAdapter.fromJson(reader)
                    // Required fields reject an explicit JSON null at once, naming both the Kotlin
                    // property and the JSON key; an absent key is only caught after the loop.
                    if (email == null)
                        throw Util.unexpectedNull("email", "email", reader)
                }
                1 -> {
                    reservationId = emailAdapter.fromJson(reader)
                    if (reservationId == null)
                        throw Util.unexpectedNull("reservationId", "reservation_id", reader)
                }
                2 -> {
                    reservationToken = emailAdapter.fromJson(reader)
                    if (reservationToken == null)
                        throw Util.unexpectedNull("reservationToken", "reservation_token", reader)
                }
                3 -> {
                    reservationType = reservationTypeAdapter.fromJson(reader)
                    if (reservationType == null)
                        throw Util.unexpectedNull("reservationType", "reservation_type", reader)
                    // Only this field clears a bit. -1 has all bits set, and and-ing with -9
                    // (binary ...11110111) clears bit 3, the fourth constructor parameter,
                    // reservationType. So mask stays -1 when the key is absent and is exactly -9
                    // when it is present, even if it repeats.
                    mask = mask and -9
                }
                4 -> {
                    totalInCents = totalInCentsAdapter.fromJson(reader)
                    if (totalInCents == null)
                        throw Util.unexpectedNull("totalInCents", "grand_total", reader)
                }
                5 -> {
                    currency = emailAdapter.fromJson(reader)
                    if (currency == null)
                        throw Util.unexpectedNull("currency", "currency", reader)
                }
                6 -> {
                    returnUrl = emailAdapter.fromJson(reader)
                    if (returnUrl == null)
                        throw Util.unexpectedNull("returnUrl", "return_url", reader)
                }
                7 -> {
                    signature = emailAdapter.fromJson(reader)
                    if (signature == null)
                        throw Util.unexpectedNull("signature", "signature", reader)
                }
                8 -> {
                    paymentDetails = paymentDetailsAdapter.fromJson(reader)
                    if (paymentDetails == null)
                        throw Util.unexpectedNull("paymentDetails", "payment", reader)
                }
                9 -> {
                    browserInfo = browserInfoAdapter.fromJson(reader)
                    if (browserInfo == null)
                        throw Util.unexpectedNull("browserInfo", "browser_info", reader)
                }
                10 -> {
                    shopperReference = emailAdapter.fromJson(reader)
                    if (shopperReference == null)
                        throw Util.unexpectedNull("shopperReference", "shopper_reference", reader)
                }
                11 -> {
                    // No null check: an explicit null leaves garsatiaDeviceId null, the same as an
                    // absent key.
                    garsatiaDeviceId = garsatiaDeviceIdAdapter.fromJson(reader)
                }
            }
        }
        // Consumes the closing brace, so the caller's reader is positioned after this object.
        reader.endObject()
        // mask equals -9 only when reservation_type was read, so every argument is known and the
        // plain constructor can be called without reflection.
        return if (mask == -9) {
            // The reservationType cast relies on the branch condition. Every other required field
            // still throws missingProperty if its key never appeared.
            AdyenSavedCreditCardRequestParams(
                email = if (email == null) throw Util.missingProperty("email", "email", reader) else email,
                reservationId = if (reservationId == null) throw Util.missingProperty("reservationId", "reservation_id", reader) else reservationId,
                reservationToken = if (reservationToken == null) throw Util.missingProperty("reservationToken", "reservation_token", reader) else reservationToken,
                reservationType = reservationType as ReservationType,
                totalInCents = if (totalInCents == null) throw Util.missingProperty("totalInCents", "grand_total", reader) else totalInCents,
                currency = if (currency == null) throw Util.missingProperty("currency", "currency", reader) else currency,
                returnUrl = if (returnUrl == null) throw Util.missingProperty("returnUrl", "return_url", reader) else returnUrl,
                signature = if (signature == null) throw Util.missingProperty("signature", "signature", reader) else signature,
                paymentDetails = if (paymentDetails == null) throw Util.missingProperty("paymentDetails", "payment", reader) else paymentDetails,
                browserInfo = if (browserInfo == null) throw Util.missingProperty("browserInfo", "browser_info", reader) else browserInfo,
                shopperReference = if (shopperReference == null) throw Util.missingProperty("shopperReference", "shopper_reference", reader) else shopperReference,
                garsatiaDeviceId = garsatiaDeviceId
            )
        } else {
            // The defaults constructor takes the 12 properties, then an Int mask, then the
            // DefaultConstructorMarker. The types listed here must match that signature exactly,
            // or getDeclaredConstructor throws NoSuchMethodException.
            val constructor = this.cachedConstructor ?: AdyenSavedCreditCardRequestParams::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, ReservationType::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, RemotePaymentDetails::class.java, AdyenBrowserInfo::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
            val args = arrayOfNulls<Any>(14)
            if (email == null) throw Util.missingProperty("email", "email", reader) else args[0] = email
            if (reservationId == null) throw Util.missingProperty("reservationId", "reservation_id", reader) else args[1] = reservationId
            if (reservationToken == null) throw Util.missingProperty("reservationToken", "reservation_token", reader) else args[2] = reservationToken
            // This is always null, since the branch runs only when the key was absent; the set bit
            // 3 in mask makes the constructor ignore it and use its default.
            args[3] = reservationType
            if (totalInCents == null) throw Util.missingProperty("totalInCents", "grand_total", reader) else args[4] = totalInCents
            if (currency == null) throw Util.missingProperty("currency", "currency", reader) else args[5] = currency
            if (returnUrl == null) throw Util.missingProperty("returnUrl", "return_url", reader) else args[6] = returnUrl
            if (signature == null) throw Util.missingProperty("signature", "signature", reader) else args[7] = signature
            if (paymentDetails == null) throw Util.missingProperty("paymentDetails", "payment", reader) else args[8] = paymentDetails
            if (browserInfo == null) throw Util.missingProperty("browserInfo", "browser_info", reader) else args[9] = browserInfo
            if (shopperReference == null) throw Util.missingProperty("shopperReference", "shopper_reference", reader) else args[10] = shopperReference
            args[11] = garsatiaDeviceId
            // mask is -1 here; the constructor consults a bit only for a parameter that declares a
            // default.
            args[12] = mask
            // The marker parameter only tells this constructor apart from the primary one and is
            // passed as null.
            args[13] = null
            // newInstance wraps any exception thrown by the constructor in an
            // InvocationTargetException.
            constructor.newInstance(*args)
        }
    }

    /**
     * The keys written here match the options list, so the output reads back through fromJson.
     * Because reservation_type is always written, a round trip takes the direct-constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: AdyenSavedCreditCardRequestParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All 12 keys are written in a fixed order, including garsatia_device_id when it is null.
        writer.beginObject()
        writer.name("email")
        emailAdapter.toJson(writer, value_.email)
        writer.name("reservation_id")
        emailAdapter.toJson(writer, value_.reservationId)
        writer.name("reservation_token")
        emailAdapter.toJson(writer, value_.reservationToken)
        writer.name("reservation_type")
        reservationTypeAdapter.toJson(writer, value_.reservationType)
        writer.name("grand_total")
        totalInCentsAdapter.toJson(writer, value_.totalInCents)
        writer.name("currency")
        emailAdapter.toJson(writer, value_.currency)
        writer.name("return_url")
        emailAdapter.toJson(writer, value_.returnUrl)
        writer.name("signature")
        emailAdapter.toJson(writer, value_.signature)
        writer.name("payment")
        paymentDetailsAdapter.toJson(writer, value_.paymentDetails)
        writer.name("browser_info")
        browserInfoAdapter.toJson(writer, value_.browserInfo)
        writer.name("shopper_reference")
        emailAdapter.toJson(writer, value_.shopperReference)
        writer.name("garsatia_device_id")
        garsatiaDeviceIdAdapter.toJson(writer, value_.garsatiaDeviceId)
        writer.endObject()
    }

    /**
     * Gives a readable name when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(AdyenSavedCreditCardRequestParams)"
    }
}
