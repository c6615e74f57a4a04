/*
 * Converts PayPalPaymentsRequestParams to and from a JSON object with snake_case keys. fromJson
 * matches each key through options to a slot index and fills one local per field. It rejects an
 * explicit null at once and a missing required key after endObject. It then builds the object one
 * of two ways: directly when reservation_type was present, or through the cached defaults
 * constructor when it was absent. localMask0 carries that choice from the read loop to the build
 * step, constructorRef keeps the reflective constructor between calls, and toJson writes all nine
 * keys in a fixed order.
 */
package de.braberio.network.entity.payment.paypal

import com.squareup.moshi.JsonReader.Options
import reservation.ReservationType
import de.braberio.network.entity.payment.RemotePayPalPaymentDetails
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes PayPalPaymentsRequestParams. A JSON null fails for every field but
 * ravel_device_id. A missing field fails unless it is reservation_type or garsatia_device_id.
 */
public class PayPalPaymentsRequestParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PayPalPaymentsRequestParams>() {
    /**
     * Key order sets the index that selectName returns, so the when branches in fromJson (0 for
     * email through 8 for garsatia_device_id) must change with any reordering here; a key not
     * listed yields -1.
     */
    val options: Options = Options.of("email", "reservation_id", "reservation_type",
        "grand_total", "currency", "return_url", "signature", "payment", "garsatia_device_id")

    /**
     * Shared by all five non-null string fields: email, reservation_id, currency, return_url and
     * signature.
     */
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "email")

    val reservationTypeAdapter: JsonAdapter<ReservationType> =
        moshi.adapter<ReservationType>(ReservationType::class.java, emptySet(), "reservationType")

    /**
     * Looked up for the primitive int type because totalInCents is a non-null Int.
     */
    val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "totalInCents")

    val paymentDetailsAdapter: JsonAdapter<RemotePayPalPaymentDetails> =
        moshi.adapter<RemotePayPalPaymentDetails>(RemotePayPalPaymentDetails::class.java, emptySet(),
        "paymentDetails")

    /**
     * Kept apart from stringAdapter because its result is stored without a null check, which lets
     * garsatia_device_id be null.
     */
    val garsatiaDeviceIdAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "garsatiaDeviceId")

    @Volatile
    var constructorRef: Constructor<PayPalPaymentsRequestParams>? = null

    /**
     * The capacity 49 equals the length of the appended text.
     */
    override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(PayPalPaymentsRequestParams)") }

    override fun fromJson(reader: JsonReader): PayPalPaymentsRequestParams {
        // One bit per constructor parameter, all set at the start; only bit 2, for
        // reservationType, is ever cleared. A set bit tells the defaults constructor to use the
        // declared default for that parameter.
        var localMask0: Int = -1
        reader.beginObject()
        var email: String? = null
        var reservationId: String? = null
        var reservationType: ReservationType? = null
        var totalInCents: Int? = null
        var currency: String? = null
        var returnUrl: String? = null
        var signature: String? = null
        var paymentDetails: RemotePayPalPaymentDetails? = null
        var garsatiaDeviceId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName did not consume an unknown name, so both the name and its value
                    // must be skipped to keep the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null fails here at once, and a repeated key overwrites the value read
                // earlier.
                0 -> email = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("email", "email", reader)
                1 -> reservationId = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("reservationId", "reservation_id", reader)
                2 -> {
                    reservationType = reservationTypeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("reservationType", "reservation_type", reader)
                    // Bit 2 cleared: reservation_type was read, so its default is not needed
                    localMask0 = localMask0 and 0xfffffffbL.toInt()
                }
                3 -> totalInCents = intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("totalInCents", "grand_total", reader)
                4 -> currency = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("currency", "currency", reader)
                5 -> returnUrl = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("returnUrl", "return_url", reader)
                6 -> signature = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("signature", "signature", reader)
                7 -> paymentDetails = paymentDetailsAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("paymentDetails", "payment", reader)
                // An explicit null and an absent key both leave garsatiaDeviceId null.
                8 -> garsatiaDeviceId = garsatiaDeviceIdAdapter.fromJson(reader)
                else -> {  }
            }
        }
        reader.endObject()
        // -5 means reservation_type was read, so every parameter has a value and the primary
        // constructor can be called directly; the cast below is only reached with reservationType
        // set. Without that key the mask stays -1 and the else branch runs.
        if(localMask0 == 0xfffffffbL.toInt()) {
            return PayPalPaymentsRequestParams(
                email = email ?: throw Util.missingProperty("email", "email", reader),
                reservationId = reservationId ?: throw Util.missingProperty("reservationId",
                    "reservation_id", reader),
                reservationType = reservationType as ReservationType,
                totalInCents = totalInCents ?: throw Util.missingProperty("totalInCents",
                    "grand_total", reader),
                currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
                returnUrl = returnUrl ?: throw Util.missingProperty("returnUrl", "return_url",
                    reader),
                signature = signature ?: throw Util.missingProperty("signature", "signature",
                    reader),
                paymentDetails = paymentDetails ?: throw Util.missingProperty("paymentDetails",
                    "payment", reader),
                garsatiaDeviceId = garsatiaDeviceId
            )
        } else {
            // Missing fields are filled in by the constructor that takes a defaults mask
            val localConstructor: Constructor<PayPalPaymentsRequestParams> = this.constructorRef
                ?: PayPalPaymentsRequestParams::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    ReservationType::class.java, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java,
                    String::class.java, RemotePayPalPaymentDetails::class.java,
                    String::class.java, Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Cached only after a successful lookup, so if getDeclaredConstructor throws,
                    // the next call tries again.
                    this.constructorRef = it
                    }
            // Arguments follow declaration order, then the mask and a null marker. With
            // reservation_type absent, reservationType is null and bit 2 of -1 is set, so the
            // instance gets BOOKING; required fields still throw missingProperty when absent.
            return localConstructor.newInstance(
                email ?: throw Util.missingProperty("email", "email", reader),
                reservationId ?: throw Util.missingProperty("reservationId", "reservation_id",
                    reader),
                reservationType,
                totalInCents ?: throw Util.missingProperty("totalInCents", "grand_total", reader),
                currency ?: throw Util.missingProperty("currency", "currency", reader),
                returnUrl ?: throw Util.missingProperty("returnUrl", "return_url", reader),
                signature ?: throw Util.missingProperty("signature", "signature", reader),
                paymentDetails ?: throw Util.missingProperty("paymentDetails", "payment", reader),
                garsatiaDeviceId,
                localMask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, `value`: PayPalPaymentsRequestParams?) {
        // The adapter is non-null by itself; wrapping it with nullSafe() writes a JSON null before
        // this method is reached.
        if (`value` == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
          }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, `value`.email)
        writer.name("reservation_id")
        stringAdapter.toJson(writer, `value`.reservationId)
        writer.name("reservation_type")
        reservationTypeAdapter.toJson(writer, `value`.reservationType)
        writer.name("grand_total")
        intAdapter.toJson(writer, `value`.totalInCents)
        writer.name("currency")
        stringAdapter.toJson(writer, `value`.currency)
        writer.name("return_url")
        stringAdapter.toJson(writer, `value`.returnUrl)
        writer.name("signature")
        stringAdapter.toJson(writer, `value`.signature)
        writer.name("payment")
        paymentDetailsAdapter.toJson(writer, `value`.paymentDetails)
        writer.name("garsatia_device_id")
        // A null device id goes through writer.nullValue(), so whether the key appears in the
        // output depends on the writer's serializeNulls setting.
        garsatiaDeviceIdAdapter.toJson(writer, `value`.garsatiaDeviceId)
        writer.endObject()
    }
}
