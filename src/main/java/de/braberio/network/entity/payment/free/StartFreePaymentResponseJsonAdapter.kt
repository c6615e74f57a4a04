/*
 * Reads and writes StartFreePaymentResponse as JSON, using one nullable String adapter for
 * payment_id and error and a primitive Boolean adapter for result. fromJson walks the object in
 * any key order into nullable locals and skips unknown keys. It then builds the response after
 * endObject. result is checked twice: an explicit JSON null fails as soon as it is read, and a
 * missing key fails when the object is built.
 */
package de.braberio.network.entity.payment.free

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class StartFreePaymentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StartFreePaymentResponse>() {

    /**
     * This order must match the when branches: payment_id is 0, result is 1 and error is 2.
     */
    private val options: Options = Options.of(
        "payment_id",
        "result",
        "error"
    )
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "paymentId")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "result")

    override fun fromJson(reader: JsonReader): StartFreePaymentResponse {
        var paymentId: String? = null
        // Kept as Boolean? so that a key never seen can be told apart from false.
        var result: Boolean? = null
        var error: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> paymentId = stringAdapter.fromJson(reader)
                // unexpectedNull produces a JsonDataException naming the field and the reader
                // path, so {"result": null} fails here.
                1 -> result = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "result",
                    "result",
                    reader
                )
                2 -> error = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If result never appeared, for example {"payment_id":"x"}, missingProperty throws here
        // instead of a response being built.
        return StartFreePaymentResponse(
            paymentId,
            result ?: throw missingProperty("result", "result", reader),
            error
        )
    }

    override fun toJson(writer: JsonWriter, value: StartFreePaymentResponse?) {
        // A null value is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("payment_id")
        stringAdapter.toJson(writer, value.paymentId)
        writer.name("result")
        booleanAdapter.toJson(writer, value.result)
        writer.name("error")
        stringAdapter.toJson(writer, value.error)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StartFreePaymentResponse)"
}
