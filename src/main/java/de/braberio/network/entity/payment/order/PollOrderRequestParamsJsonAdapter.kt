/*
 * Converts PollOrderRequestParams to and from a JSON object, using one shared String adapter for
 * all three values. Writing emits reservation, reservation_token and payment_hash in that fixed
 * order. Reading walks the object name by name, matches each name against options, and keeps the
 * last value seen if a key repeats. Unknown keys are skipped with their values. The object is
 * built only after the closing brace, so a null value fails while it is read, but an absent key
 * fails only at construction.
 */
package de.braberio.network.entity.payment.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
internal class PollOrderRequestParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PollOrderRequestParams>() {
    /**
     * Positions in this list are the branch numbers in fromJson: reservation is 0,
     * reservation_token 1, payment_hash 2. Reordering the list means renumbering the when
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reservation", "reservation_token", "payment_hash")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "reservationId",
    )

    override fun toJson(writer: JsonWriter, value: PollOrderRequestParams?) {
        if (value == null) {
            // A null value throws instead of writing JSON null. Callers that must handle null wrap
            // this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reservation")
        this.stringAdapter.toJson(writer, value.reservationId)
        writer.name("reservation_token")
        this.stringAdapter.toJson(writer, value.reservationToken)
        writer.name("payment_hash")
        this.stringAdapter.toJson(writer, value.paymentHash)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PollOrderRequestParams {
        var reservationId: String? = null
        var reservationToken: String? = null
        var paymentHash: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for a name not in options. Both the name and its whole value,
            // even a nested object or array, are skipped, so the reader stays on the next name.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here reads as null and throws at once via unexpectedNull, naming
                    // both the property and its JSON key.
                    reservationId = this.stringAdapter.fromJson(reader) as String? ?: throw Util.unexpectedNull(
                        "reservationId",
                        "reservation",
                        reader,
                    )
                }
                1 -> {
                    reservationToken = this.stringAdapter.fromJson(reader) as String? ?: throw Util.unexpectedNull(
                        "reservationToken",
                        "reservation_token",
                        reader,
                    )
                }
                2 -> {
                    paymentHash = this.stringAdapter.fromJson(reader) as String? ?: throw Util.unexpectedNull(
                        "paymentHash",
                        "payment_hash",
                        reader,
                    )
                }
            }
        }
        reader.endObject()

        // Any key still null here never appeared in the input. For example, a body with only
        // reservation and payment_hash throws missingProperty for reservationToken.
        return PollOrderRequestParams(
            reservationId = reservationId
                ?: throw Util.missingProperty("reservationId", "reservation", reader),
            reservationToken = reservationToken
                ?: throw Util.missingProperty("reservationToken", "reservation_token", reader),
            paymentHash = paymentHash
                ?: throw Util.missingProperty("paymentHash", "payment_hash", reader),
        )
    }

    /**
     * The capacity 44 is the exact text length: 21 for the prefix with its opening parenthesis, 22
     * for the class name, and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(PollOrderRequestParams)") }
}
