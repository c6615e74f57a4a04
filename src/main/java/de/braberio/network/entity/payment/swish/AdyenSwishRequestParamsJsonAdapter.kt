/*
 * Converts AdyenSwishRequestParams to and from JSON, with reservation_type as the only field that
 * has a Kotlin default. fromJson reads each key into a nullable local and records in a bit mask
 * whether reservation_type was seen. It then builds the object in one of two ways. When every
 * defaulted field was supplied it uses the plain constructor. When reservation_type was absent it
 * uses the Kotlin synthetic defaults constructor, found by reflection once and cached. toJson
 * writes all nine keys in a fixed order, and the sub-adapters come from the Moshi instance given
 * at construction.
 */
package de.braberio.network.entity.payment.swish

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import de.braberio.network.entity.payment.RemotePaymentDetails
import reservation.ReservationType
import java.lang.reflect.Constructor

class AdyenSwishRequestParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdyenSwishRequestParams>() {
    /**
     * The array position of each key is the index selectName returns, matching the when branches
     * in fromJson; adding or reordering keys requires renumbering them.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            *arrayOf<String>(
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
        )

    /**
     * One non-null String adapter serves email, reservation id, currency, return URL and
     * signature.
     */
    private val emailAdapter: JsonAdapter<String> = moshi.adapter(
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
     * Read through the boxed Int adapter, so a JSON null comes back as null and is rejected below.
     */
    private val totalInCentsAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "totalInCents"
    )

    private val paymentAdapter: JsonAdapter<RemotePaymentDetails> = moshi.adapter(
        RemotePaymentDetails::class.java,
        emptySet(),
        "payment"
    )

    /**
     * Declared nullable: the device id is the only field stored without a null check.
     */
    private val garsatiaDeviceIdAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "garsatiaDeviceId"
    )

    @Volatile
    private var constructorRef: Constructor<AdyenSwishRequestParams>? = null

    override fun fromJson(reader: JsonReader): AdyenSwishRequestParams {
        reader.beginObject()

        // Starts with all bits set; a set bit tells the defaults constructor to use the default
        // for that parameter position.
        var mask = -1

        var email: String? = null
        var reservationId: String? = null
        // Stays null when the key is missing, which the mask records so the default can apply.
        var reservationType: ReservationType? = null
        var totalInCents: Int? = null
        var currency: String? = null
        var returnUrl: String? = null
        var signature: String? = null
        var payment: RemotePaymentDetails? = null
        var garsatiaDeviceId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed and ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    email = emailAdapter.fromJson(reader)
                    // A key present with a JSON null fails immediately via unexpectedNull; missing
                    // keys are only detected after the loop.
                    if (email == null) {
                        throw Util.unexpectedNull("email", "email", reader)
                    }
                }

                1 -> {
                    reservationId = emailAdapter.fromJson(reader)
                    if (reservationId == null) {
                        throw Util.unexpectedNull(
                            "reservationId",
                            "reservation_id",
                            reader
                        )
                    }
                }

                2 -> {
                    reservationType = reservationTypeAdapter.fromJson(reader)
                    if (reservationType == null) {
                        throw Util.unexpectedNull(
                            "reservationType",
                            "reservation_type",
                            reader
                        )
                    }

                    // Clearing bit 2 (value 4) marks reservationType, the third parameter, as
                    // supplied: -1 and -5 gives -5, and a repeated key clears it again with the
                    // same result.
                    mask = mask and -5
                }

                3 -> {
                    totalInCents = totalInCentsAdapter.fromJson(reader)
                    if (totalInCents == null) {
                        throw Util.unexpectedNull(
                            "totalInCents",
                            "grand_total",
                            reader
                        )
                    }
                }

                4 -> {
                    currency = emailAdapter.fromJson(reader)
                    if (currency == null) {
                        throw Util.unexpectedNull("currency", "currency", reader)
                    }
                }

                5 -> {
                    returnUrl = emailAdapter.fromJson(reader)
                    if (returnUrl == null) {
                        throw Util.unexpectedNull("returnUrl", "return_url", reader)
                    }
                }

                6 -> {
                    signature = emailAdapter.fromJson(reader)
                    if (signature == null) {
                        throw Util.unexpectedNull("signature", "signature", reader)
                    }
                }

                7 -> {
                    payment = paymentAdapter.fromJson(reader)
                    if (payment == null) {
                        throw Util.unexpectedNull("payment", "payment", reader)
                    }
                }

                8 -> {
                    // No null check, so both an explicit null and an absent key leave the device
                    // id null.
                    garsatiaDeviceId = garsatiaDeviceIdAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()

        // -5 means the only defaulted field was supplied, so the ordinary constructor can be
        // called directly without reflection.
        if (mask == -5) {
            if (email == null) {
                throw Util.missingProperty("email", "email", reader)
            }

            if (reservationId == null) {
                throw Util.missingProperty("reservationId", "reservation_id", reader)
            }

            if (totalInCents == null) {
                throw Util.missingProperty("totalInCents", "grand_total", reader)
            }

            if (currency == null) {
                throw Util.missingProperty("currency", "currency", reader)
            }

            if (returnUrl == null) {
                throw Util.missingProperty("returnUrl", "return_url", reader)
            }

            if (signature == null) {
                throw Util.missingProperty("signature", "signature", reader)
            }

            if (payment == null) {
                throw Util.missingProperty("payment", "payment", reader)
            }

            // The cast holds because mask -5 is reached only after reservationType was assigned a
            // non-null value.
            return AdyenSwishRequestParams(
                email = email,
                reservationId = reservationId,
                reservationType = reservationType as ReservationType,
                totalInCents = totalInCents,
                currency = currency,
                returnUrl = returnUrl,
                signature = signature,
                payment = payment,
                garsatiaDeviceId = garsatiaDeviceId,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameter list is the nine properties followed by the Int mask and the
                // DefaultConstructorMarker that Kotlin appends to constructors with default
                // arguments; totalInCents uses the primitive int type.
                localConstructor = AdyenSwishRequestParams::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    ReservationType::class.java, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java,
                    String::class.java, RemotePaymentDetails::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            }

            // Required fields are checked in this branch too, because the defaults constructor
            // would otherwise receive nulls for non-null parameters.
            if (email == null) {
                throw Util.missingProperty("email", "email", reader)
            }

            if (reservationId == null) {
                throw Util.missingProperty("reservationId", "reservation_id", reader)
            }

            if (totalInCents == null) {
                throw Util.missingProperty("totalInCents", "grand_total", reader)
            }

            if (currency == null) {
                throw Util.missingProperty("currency", "currency", reader)
            }

            if (returnUrl == null) {
                throw Util.missingProperty("returnUrl", "return_url", reader)
            }

            if (signature == null) {
                throw Util.missingProperty("signature", "signature", reader)
            }

            if (payment == null) {
                throw Util.missingProperty("payment", "payment", reader)
            }

            // Example: JSON without reservation_type leaves reservationType null and mask -1, so
            // bit 4 is set and the constructor substitutes BOOKING; the trailing null fills the
            // marker parameter.
            return localConstructor.newInstance(
                email, reservationId,
                reservationType, totalInCents,
                currency, returnUrl,
                signature, payment,
                garsatiaDeviceId, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AdyenSwishRequestParams?) {
        // A null value is rejected; wrap with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("email")
        emailAdapter.toJson(writer, value.email)

        writer.name("reservation_id")
        emailAdapter.toJson(writer, value.reservationId)

        writer.name("reservation_type")
        // reservationType is always written, including when it came from the BOOKING default.
        reservationTypeAdapter.toJson(writer, value.reservationType)

        writer.name("grand_total")
        totalInCentsAdapter.toJson(writer, value.totalInCents)

        writer.name("currency")
        emailAdapter.toJson(writer, value.currency)

        writer.name("return_url")
        emailAdapter.toJson(writer, value.returnUrl)

        writer.name("signature")
        emailAdapter.toJson(writer, value.signature)

        writer.name("payment")
        paymentAdapter.toJson(writer, value.payment)

        writer.name("garsatia_device_id")
        // A null device id is dropped together with its key unless the writer has serializeNulls
        // enabled.
        garsatiaDeviceIdAdapter.toJson(writer, value.garsatiaDeviceId)

        writer.endObject()
    }

    /**
     * 45 is the exact length: 21 for the prefix plus 24 for the class name and closing
     * parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("AdyenSwishRequestParams)")
    }
}
