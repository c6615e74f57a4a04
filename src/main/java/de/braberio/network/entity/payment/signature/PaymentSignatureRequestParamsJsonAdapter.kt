/*
 * Converts PaymentSignatureRequestParams to and from a JSON object using the keys listed in
 * options. fromJson reads each key into a nullable local, then rejects the object if any of the
 * three required fields is missing. toJson writes all four keys in a fixed order. Both String
 * adapters are obtained once, from the Moshi instance given at construction.
 */
package de.braberio.network.entity.payment.signature

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class PaymentSignatureRequestParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaymentSignatureRequestParams>() {
    /**
     * Array position is the index selectName returns, so 0 is reservation_id and 3 is phone;
     * reordering keys means renumbering the branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            *arrayOf<String>(
                "reservation_id",
                "reservation_token",
                "email", "phone"
            )
        )

    /**
     * One non-null String adapter serves reservation id, token and email alike.
     */
    private val reservationIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "reservationId"
    )

    /**
     * Typed as nullable; unlike the other fields, a null phone value is stored without any check.
     */
    private val phoneNumberAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "phoneNumber"
    )

    override fun fromJson(reader: JsonReader): PaymentSignatureRequestParams {
        reader.beginObject()

        var reservationId: String? = null
        var reservationToken: String? = null
        var email: String? = null
        var phoneNumber: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    reservationId = reservationIdAdapter.fromJson(reader)
                    // A key present with a JSON null fails here with unexpectedNull, which is
                    // distinct from a key that never appears.
                    if (reservationId == null) {
                        throw Util.unexpectedNull(
                            "reservationId",
                            "reservation_id",
                            reader
                        )
                    }
                }

                1 -> {
                    reservationToken = reservationIdAdapter.fromJson(reader)
                    if (reservationToken == null) {
                        throw Util.unexpectedNull(
                            "reservationToken",
                            "reservation_token",
                            reader
                        )
                    }
                }

                2 -> {
                    email = reservationIdAdapter.fromJson(reader)
                    if (email == null) {
                        throw Util.unexpectedNull("email", "email", reader)
                    }
                }

                3 -> {
                    phoneNumber = phoneNumberAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()

        // Absent required keys are reported only after the whole object is consumed; a repeated
        // key keeps its last value.
        if (reservationId == null) {
            throw Util.missingProperty("reservationId", "reservation_id", reader)
        }

        if (reservationToken == null) {
            throw Util.missingProperty("reservationToken", "reservation_token", reader)
        }

        if (email == null) {
            throw Util.missingProperty("email", "email", reader)
        }

        return PaymentSignatureRequestParams(
            reservationId = reservationId,
            reservationToken = reservationToken,
            email = email,
            phoneNumber = phoneNumber,
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentSignatureRequestParams?) {
        // Null cannot be written directly; callers wrap the adapter with nullSafe() to emit JSON
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("reservation_id")
        reservationIdAdapter.toJson(writer, value.reservationId)

        writer.name("reservation_token")
        reservationIdAdapter.toJson(writer, value.reservationToken)

        writer.name("email")
        reservationIdAdapter.toJson(writer, value.email)

        writer.name("phone")
        // With a null phone, Moshi's writer drops the phone key unless serializeNulls is enabled.
        phoneNumberAdapter.toJson(writer, value.phoneNumber)

        writer.endObject()
    }

    /**
     * Capacity 51 is the exact length: 21 characters of "GeneratedJsonAdapter(" plus 30 for the
     * class name and closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(")
        append("PaymentSignatureRequestParams)")
    }
}
