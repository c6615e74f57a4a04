/*
 * Converts AdyenPixRequestParams to and from JSON. Every key except garsatia_device_id must be
 * present and non-null, and reservation_type may be left out so that the class default applies.
 * fromJson gathers each key into a nullable local and records in a bit mask whether
 * reservation_type was seen. It then builds the object through the plain constructor, or through
 * Kotlin's synthetic default-argument constructor, which is found by reflection and cached. toJson
 * writes all nine keys in a fixed order.
 */
package de.braberio.network.entity.payment.pix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import de.braberio.network.entity.payment.RemotePaymentDetails
import reservation.ReservationType
import java.lang.reflect.Constructor

class AdyenPixRequestParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdyenPixRequestParams>() {
    /**
     * selectName returns each name's position here, so the when branches 0 to 8 depend on this
     * order. Adding or moving a key means renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "email",
        "reservation_id",
        "reservation_type",
        "grand_total",
        "currency",
        "return_url",
        "signature",
        "payment",
        "garsatia_device_id"
    )

    /**
     * Shared by email, reservation_id, currency, return_url and signature. A JSON null for any of
     * these is rejected by the branch that reads it.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "email")

    private val reservationTypeAdapter: JsonAdapter<ReservationType> =
        moshi.adapter(ReservationType::class.java, emptySet(), "reservationType")

    /**
     * Looked up for the primitive int type, which matches the Int parameter in the reflective
     * constructor lookup below.
     */
    private val totalInCentsAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "totalInCents")

    private val paymentAdapter: JsonAdapter<RemotePaymentDetails> =
        moshi.adapter(RemotePaymentDetails::class.java, emptySet(), "payment")

    /**
     * Declared nullable and read without a null check, so a JSON null for garsatia_device_id is
     * kept as null.
     */
    private val garsatiaDeviceIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "garsatiaDeviceId")

    @Volatile
    private var constructorRef: Constructor<AdyenPixRequestParams>? = null

    override fun fromJson(reader: JsonReader): AdyenPixRequestParams {
        var email: String? = null
        var reservationId: String? = null
        var reservationType: ReservationType? = null
        var totalInCents: Int? = null
        var currency: String? = null
        var returnUrl: String? = null
        var signature: String? = null
        var payment: RemotePaymentDetails? = null
        var garsatiaDeviceId: String? = null
        // Starts with every bit set. Bit 2 (value 4) stands for reservationType, the third
        // constructor parameter, and stays set while that value must come from its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is left unread by selectName, so both the name and its
                    // whole value are skipped, and unknown keys never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> email =
                    stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "email", "email", reader)
                1 -> reservationId =
                    stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "reservationId", "reservation_id", reader)
                2 -> {
                    reservationType =
                        reservationTypeAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "reservationType", "reservation_type", reader)
                    // -1 and -5 gives -5 (binary ...11111011), which clears bit 2 so that the
                    // default is not used. A repeated reservation_type keeps -5 and its last
                    // value.
                    mask = mask and -5
                }
                3 -> {
                    totalInCents =
                        totalInCentsAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "totalInCents", "grand_total", reader)
                }
                4 -> currency =
                    stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "currency", "currency", reader)
                5 -> returnUrl =
                    stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "returnUrl", "return_url", reader)
                6 -> signature =
                    stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "signature", "signature", reader)
                7 -> payment =
                    paymentAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "payment", "payment", reader)
                8 -> {
                    // An explicit null and a missing key both leave garsatiaDeviceId null.
                    garsatiaDeviceId = garsatiaDeviceIdAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // mask is -5 only when reservation_type was read, so reservationType is non-null for the
        // cast. Otherwise mask is still -1.
        return if (mask == -5) {
            AdyenPixRequestParams(
                email = email ?: throw missingProperty("email", "email", reader),
                reservationId = reservationId ?: throw missingProperty(
                    "reservationId", "reservation_id", reader),
                reservationType = reservationType as ReservationType,
            totalInCents = totalInCents
                ?: throw missingProperty("totalInCents", "grand_total", reader),
                currency = currency ?: throw missingProperty("currency", "currency", reader),
                returnUrl = returnUrl ?: throw missingProperty("returnUrl", "return_url", reader),
                signature = signature ?: throw missingProperty("signature", "signature", reader),
                payment = payment ?: throw missingProperty("payment", "payment", reader),
                garsatiaDeviceId = garsatiaDeviceId
            )
        } else {
            // Uses the synthetic constructor so the default reservation type applies when it is absent
            val localConstructor = constructorRef
                ?: AdyenPixRequestParams::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    ReservationType::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    RemotePaymentDetails::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The lookup above lists the nine property types in declaration order, then an int for
            // the mask, then the marker class, so it must change whenever a property is added,
            // removed or reordered. With mask -1 the constructor replaces the null passed for
            // reservationType with its default and takes the other values as given. The trailing
            // null fills the marker slot.
            localConstructor.newInstance(
                email ?: throw missingProperty("email", "email", reader),
                reservationId ?: throw missingProperty(
                    "reservationId", "reservation_id", reader),
                reservationType,
            totalInCents ?: throw missingProperty("totalInCents", "grand_total", reader),
                currency ?: throw missingProperty("currency", "currency", reader),
                returnUrl ?: throw missingProperty("returnUrl", "return_url", reader),
                signature ?: throw missingProperty("signature", "signature", reader),
                payment ?: throw missingProperty("payment", "payment", reader),
                garsatiaDeviceId,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AdyenPixRequestParams?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Writes every key in the order of the options table, each through the adapter that reads
        // it. A null garsatia_device_id reaches the writer, which keeps or drops it according to
        // its serializeNulls setting.
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("reservation_id")
        stringAdapter.toJson(writer, value.reservationId)
        writer.name("reservation_type")
        reservationTypeAdapter.toJson(writer, value.reservationType)
        writer.name("grand_total")
        totalInCentsAdapter.toJson(writer, value.totalInCents)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("return_url")
        stringAdapter.toJson(writer, value.returnUrl)
        writer.name("signature")
        stringAdapter.toJson(writer, value.signature)
        writer.name("payment")
        paymentAdapter.toJson(writer, value.payment)
        writer.name("garsatia_device_id")
        garsatiaDeviceIdAdapter.toJson(writer, value.garsatiaDeviceId)
        writer.endObject()
    }

    /**
     * The capacity of 43 equals the length of the appended text.
     */
    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(AdyenPixRequestParams)") }
}
