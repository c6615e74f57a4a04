/*
 * Reads and writes AdyenGooglePayError as JSON. It keeps two String adapters, both from the same
 * moshi.adapter call: one for the required message and one shared by the three nullable fields.
 * fromJson reads keys in any order into nullable locals and skips unknown ones. It builds the
 * error after the closing brace and throws if message is null or absent. toJson writes the four
 * keys in a fixed order and refuses a null value.
 */
package de.braberio.network.entity.payment.googlepay

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AdyenGooglePayErrorJsonAdapter(moshi: Moshi) : JsonAdapter<AdyenGooglePayError>() {

    /**
     * This order must match the when branches: message is 0, error is 1, order_id is 2 and
     * download_hash is 3.
     */
    private val options: Options = Options.of(
        "message",
        "error",
        "order_id",
        "download_hash"
    )
    /**
     * Although it is typed as a non-null String adapter, fromJson still checks its result, because
     * a JSON null decodes to null.
     */
    private val messageAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "error")

    override fun fromJson(reader: JsonReader): AdyenGooglePayError {
        // message starts as null so that a missing key can be detected after the loop.
        var message: String? = null
        var error: String? = null
        var orderId: String? = null
        var orderDownloadHash: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"message": null} fails here with a JsonDataException that names the field and
                // the reader path.
                0 -> message = messageAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "message",
                    "message",
                    reader
                )
                // These three fields accept JSON null and keep it as null.
                1 -> error = nullableStringAdapter.fromJson(reader)
                2 -> orderId = nullableStringAdapter.fromJson(reader)
                3 -> orderDownloadHash = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body without a message key, such as {"error":"x"}, fails here via missingProperty.
        return AdyenGooglePayError(
            message ?: throw missingProperty("message", "message", reader),
            error,
            orderId,
            orderDownloadHash
        )
    }

    override fun toJson(writer: JsonWriter, value: AdyenGooglePayError?) {
        // A null value is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.name("error")
        nullableStringAdapter.toJson(writer, value.error)
        writer.name("order_id")
        nullableStringAdapter.toJson(writer, value.orderId)
        writer.name("download_hash")
        nullableStringAdapter.toJson(writer, value.orderDownloadHash)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AdyenGooglePayError)"
}
