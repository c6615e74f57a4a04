/*
 * Converts GetPayPalClientTokenResponse to and from a JSON object whose four keys all map to
 * required strings. One String adapter serves every field. Reading matches names against options,
 * skips unknown names with their values, and lets a repeated key overwrite the earlier value. A
 * JSON null fails while it is read. A missing key fails only when the object is built after the
 * closing brace, and the first missing field in constructor order is the one reported.
 */
package de.braberio.network.entity.payment.paypal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
internal class GetPayPalClientTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetPayPalClientTokenResponse>() {
    /**
     * Indexes 0 to 3 are the when branches in fromJson: env 0, reservationCurrency 1,
     * reservationPrice 2, clientTokenId 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "env",
        "reservationCurrency",
        "reservationPrice",
        "clientTokenId",
    )
    /**
     * The name passed is only that of the first property. The same adapter reads and writes all
     * four strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "env",
    )

    override fun toJson(writer: JsonWriter, value: GetPayPalClientTokenResponse?) {
        if (value == null) {
            // A null value throws instead of writing JSON null. Wrap the adapter with nullSafe()
            // to allow null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("env")
        this.stringAdapter.toJson(writer, value.env)
        writer.name("reservationCurrency")
        this.stringAdapter.toJson(writer, value.reservationCurrency)
        writer.name("reservationPrice")
        this.stringAdapter.toJson(writer, value.reservationPrice)
        writer.name("clientTokenId")
        this.stringAdapter.toJson(writer, value.clientTokenId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetPayPalClientTokenResponse {
        var env: String? = null
        var reservationCurrency: String? = null
        var reservationPrice: String? = null
        var clientTokenId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For -1, the unknown name and its entire value are skipped so the next iteration
            // starts on the next name.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    env = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "env",
                        "env",
                        reader,
                    )
                }
                1 -> {
                    reservationCurrency = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "reservationCurrency",
                        "reservationCurrency",
                        reader,
                    )
                }
                2 -> {
                    // reservationPrice is read as a string, so a JSON number here is not kept as a
                    // number. An explicit null throws at once.
                    reservationPrice = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "reservationPrice",
                        "reservationPrice",
                        reader,
                    )
                }
                3 -> {
                    clientTokenId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "clientTokenId",
                        "clientTokenId",
                        reader,
                    )
                }
            }
        }
        reader.endObject()

        // Checks run in constructor order. For example, if both reservationPrice and clientTokenId
        // are absent, the error names reservationPrice.
        return GetPayPalClientTokenResponse(
            env = env
                ?: throw Util.missingProperty("env", "env", reader),
            reservationCurrency = reservationCurrency
                ?: throw Util.missingProperty("reservationCurrency", "reservationCurrency", reader),
            reservationPrice = reservationPrice
                ?: throw Util.missingProperty("reservationPrice", "reservationPrice", reader),
            clientTokenId = clientTokenId
                ?: throw Util.missingProperty("clientTokenId", "clientTokenId", reader),
        )
    }

    /**
     * The capacity is 50: 21 for the prefix and opening parenthesis, 28 for the class name, and 1
     * for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(50) { append("GeneratedJsonAdapter(GetPayPalClientTokenResponse)") }
}
