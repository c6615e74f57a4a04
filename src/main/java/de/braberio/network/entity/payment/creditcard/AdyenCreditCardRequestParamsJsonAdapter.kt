/*
 * Turns JSON objects into AdyenCreditCardRequestParams values and back for Moshi. Reading walks
 * the keys once against a JsonReader.Options table and fills one local per field. It then builds
 * the object through the plain constructor, or through a reflected defaults constructor when
 * reservation_type was absent; that constructor is cached in constructorRef after its first
 * lookup. Writing emits every property under its snake_case key through the same per-type adapters
 * the reader uses, all built once when the adapter is created.
 */
package de.braberio.network.entity.payment.creditcard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import de.braberio.network.entity.payment.AdyenBrowserInfo
import de.braberio.network.entity.payment.RemotePaymentDetails
import reservation.ReservationType
import java.lang.reflect.Constructor

/**
 * Reads and writes AdyenCreditCardRequestParams under the snake_case keys in options. Required
 * fields fail on an explicit null and on a missing key. phone_number, shopper_reference and
 * garsatia_device_id read either case as null. reservation_type may be absent and then takes its
 * constructor default.
 */
internal class AdyenCreditCardRequestParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdyenCreditCardRequestParams>() {

    @Volatile
    private var constructorRef: Constructor<AdyenCreditCardRequestParams>? = null

    /**
     * selectName returns the position of each name here, so fromJson's branches 0 to 13 depend on
     * this exact order; inserting a key shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "email",
        "reservation_id",
        "reservation_token",
        "reservation_type",
        "grand_total",
        "currency",
        "return_url",
        "signature",
        "payment",
        "browser_info",
        "store_details",
        "phone_number",
        "shopper_reference",
        "garsatia_device_id"
    )

    /**
     * Shared by email, reservation_id, reservation_token, currency, return_url and signature. The
     * name argument only labels the adapter, and because its type is non-null, each caller checks
     * the result for null itself.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "email"
    )

    private val reservationTypeAdapter: JsonAdapter<ReservationType> = moshi.adapter(
        ReservationType::class.java,
        emptySet(),
        "reservationType"
    )

    /**
     * The value is read into a boxed Int? local so that an absent key can be detected, then passed
     * to the constructor's primitive int parameter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "totalInCents"
    )

    private val paymentDetailsAdapter: JsonAdapter<RemotePaymentDetails> = moshi.adapter(
        RemotePaymentDetails::class.java,
        emptySet(),
        "paymentDetails"
    )

    private val browserInfoAdapter: JsonAdapter<AdyenBrowserInfo> = moshi.adapter(
        AdyenBrowserInfo::class.java,
        emptySet(),
        "browserInfo"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "savePayment"
    )

    /**
     * Same String type as stringAdapter but declared nullable, because phone_number,
     * shopper_reference and garsatia_device_id accept null and their results are stored without a
     * check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "phoneNumber"
    )

    /**
     * Keys may arrive in any order. A repeated key overwrites the earlier value, and for the
     * nullable fields a later null erases an earlier value. Required fields are checked at two
     * points: an explicit JSON null fails inside the loop, while a missing key fails only after
     * endObject, when the constructor arguments are built.
     */
    override fun fromJson(reader: JsonReader): AdyenCreditCardRequestParams {
        reader.beginObject()
        // Bit 3 is cleared once reservation_type has been read; it has a constructor default
        var mask0 = -1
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
        var savePayment: Boolean? = null
        var phoneNumber: String? = null
        var shopperReference: String? = null
        var garsatiaDeviceId: String? = null
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 when the name is not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    email = stringAdapter.fromJson(reader)
                    // An explicit null fails at once, before later keys are read, and the error
                    // names both the Kotlin property and the JSON key.
                    if (email == null) {
                        throw Util.unexpectedNull("email", "email", reader)
                    }
                }
                1 -> {
                    reservationId = stringAdapter.fromJson(reader)
                    if (reservationId == null) {
                        throw Util.unexpectedNull("reservationId", "reservation_id", reader)
                    }
                }
                2 -> {
                    reservationToken = stringAdapter.fromJson(reader)
                    if (reservationToken == null) {
                        throw Util.unexpectedNull("reservationToken", "reservation_token", reader)
                    }
                }
                3 -> {
                    reservationType = reservationTypeAdapter.fromJson(reader)
                    if (reservationType == null) {
                        throw Util.unexpectedNull("reservationType", "reservation_type", reader)
                    }
                    // Runs only after the null check above, so a cleared bit 3 means a non-null
                    // reservationType is held. Starting from -1 this gives -9, which is exactly (1
                    // shl 3).inv().
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    totalInCents = intAdapter.fromJson(reader)
                    if (totalInCents == null) {
                        throw Util.unexpectedNull("totalInCents", "grand_total", reader)
                    }
                }
                5 -> {
                    currency = stringAdapter.fromJson(reader)
                    if (currency == null) {
                        throw Util.unexpectedNull("currency", "currency", reader)
                    }
                }
                6 -> {
                    returnUrl = stringAdapter.fromJson(reader)
                    if (returnUrl == null) {
                        throw Util.unexpectedNull("returnUrl", "return_url", reader)
                    }
                }
                7 -> {
                    signature = stringAdapter.fromJson(reader)
                    if (signature == null) {
                        throw Util.unexpectedNull("signature", "signature", reader)
                    }
                }
                8 -> {
                    paymentDetails = paymentDetailsAdapter.fromJson(reader)
                    if (paymentDetails == null) {
                        throw Util.unexpectedNull("paymentDetails", "payment", reader)
                    }
                }
                9 -> {
                    browserInfo = browserInfoAdapter.fromJson(reader)
                    if (browserInfo == null) {
                        throw Util.unexpectedNull("browserInfo", "browser_info", reader)
                    }
                }
                10 -> {
                    savePayment = booleanAdapter.fromJson(reader)
                    if (savePayment == null) {
                        throw Util.unexpectedNull("savePayment", "store_details", reader)
                    }
                }
                11 -> {
                    // A JSON null and an absent key both leave phoneNumber null, so the two cases
                    // cannot be told apart after parsing.
                    phoneNumber = nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    shopperReference = nullableStringAdapter.fromJson(reader)
                }
                13 -> {
                    garsatiaDeviceId = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Both calls are needed. skipName drops the unknown key and skipValue consumes
                    // its whole value, nested objects included, so the loop resumes at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only when reservation_type was read, since bit 3 is the only bit this method
        // clears; the cast then succeeds because that branch rejected null. Missing required keys
        // are reported in argument order, so with email and currency both absent the error names
        // email.
        if (mask0 == (1 shl 3).inv()) {
            return AdyenCreditCardRequestParams(
                email = email ?: throw Util.missingProperty("email", "email", reader),
                reservationId = reservationId ?: throw Util.missingProperty("reservationId", "reservation_id", reader),
                reservationToken = reservationToken ?: throw Util.missingProperty("reservationToken", "reservation_token", reader),
                reservationType = reservationType as ReservationType,
                totalInCents = totalInCents ?: throw Util.missingProperty("totalInCents", "grand_total", reader),
                currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
                returnUrl = returnUrl ?: throw Util.missingProperty("returnUrl", "return_url", reader),
                signature = signature ?: throw Util.missingProperty("signature", "signature", reader),
                paymentDetails = paymentDetails ?: throw Util.missingProperty("paymentDetails", "payment", reader),
                browserInfo = browserInfo ?: throw Util.missingProperty("browserInfo", "browser_info", reader),
                savePayment = savePayment ?: throw Util.missingProperty("savePayment", "store_details", reader),
                phoneNumber = phoneNumber,
                shopperReference = shopperReference,
                garsatiaDeviceId = garsatiaDeviceId
            )
        }
        // reservation_type was absent: use the synthetic defaults constructor
        val localConstructor: Constructor<AdyenCreditCardRequestParams> = this.constructorRef
            ?: AdyenCreditCardRequestParams::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                ReservationType::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                RemotePaymentDetails::class.java,
                AdyenBrowserInfo::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Passes null for reservationType together with mask0, whose bit 3 is still set; that bit
        // tells the defaults constructor to use the declared default for that argument. The
        // trailing null fills the marker parameter. Every other required field goes through the
        // same missing-key checks as the direct path.
        return localConstructor.newInstance(
            email ?: throw Util.missingProperty("email", "email", reader),
            reservationId ?: throw Util.missingProperty("reservationId", "reservation_id", reader),
            reservationToken ?: throw Util.missingProperty("reservationToken", "reservation_token", reader),
            reservationType,
            totalInCents ?: throw Util.missingProperty("totalInCents", "grand_total", reader),
            currency ?: throw Util.missingProperty("currency", "currency", reader),
            returnUrl ?: throw Util.missingProperty("returnUrl", "return_url", reader),
            signature ?: throw Util.missingProperty("signature", "signature", reader),
            paymentDetails ?: throw Util.missingProperty("paymentDetails", "payment", reader),
            browserInfo ?: throw Util.missingProperty("browserInfo", "browser_info", reader),
            savePayment ?: throw Util.missingProperty("savePayment", "store_details", reader),
            phoneNumber,
            shopperReference,
            garsatiaDeviceId,
            mask0,
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: AdyenCreditCardRequestParams?
    ) {
        // A null value throws instead of being written as JSON null; callers that need null output
        // wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All fourteen keys are written in a fixed order, whatever order they were read in.
        // reservation_type is always written, so a payload that relied on the default is written
        // back with that value spelled out.
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("reservation_id")
        stringAdapter.toJson(writer, value.reservationId)
        writer.name("reservation_token")
        stringAdapter.toJson(writer, value.reservationToken)
        writer.name("reservation_type")
        reservationTypeAdapter.toJson(writer, value.reservationType)
        writer.name("grand_total")
        intAdapter.toJson(writer, value.totalInCents)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("return_url")
        stringAdapter.toJson(writer, value.returnUrl)
        writer.name("signature")
        stringAdapter.toJson(writer, value.signature)
        writer.name("payment")
        paymentDetailsAdapter.toJson(writer, value.paymentDetails)
        writer.name("browser_info")
        browserInfoAdapter.toJson(writer, value.browserInfo)
        writer.name("store_details")
        booleanAdapter.toJson(writer, value.savePayment)
        // For a null optional value, nullableStringAdapter writes a JSON null; whether the key
        // then appears in the output depends on the writer's serializeNulls setting.
        writer.name("phone_number")
        nullableStringAdapter.toJson(writer, value.phoneNumber)
        writer.name("shopper_reference")
        nullableStringAdapter.toJson(writer, value.shopperReference)
        writer.name("garsatia_device_id")
        nullableStringAdapter.toJson(writer, value.garsatiaDeviceId)
        writer.endObject()
    }

    /**
     * Names the adapter and its target type; 50 is only the builder's starting capacity, not a
     * limit.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(")
        append("AdyenCreditCardRequestParams")
        append(')')
    }
}
