/*
 * Reads and writes CommitFreePaymentResponse as a JSON object, with one nullable String adapter
 * shared by all four fields. fromJson matches each key against a prebuilt options table and stores
 * the value in a local variable. It builds the response only after the closing brace, so keys may
 * arrive in any order and missing ones stay null. toJson writes the four keys in a fixed order and
 * rejects a null value.
 */
package de.braberio.network.entity.payment.free

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CommitFreePaymentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CommitFreePaymentResponse>() {

    /**
     * selectName returns the index of a name in this table, so this order must match the when
     * branches in fromJson: order_id is 0 and message is 3.
     */
    private val options: Options = Options.of(
        "order_id",
        "download_hash",
        "payment_status",
        "message"
    )
    /**
     * A single String adapter is reused for all four fields; its result may be null.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "orderNumber")

    override fun fromJson(reader: JsonReader): CommitFreePaymentResponse {
        reader.beginObject()
        var orderNumber: String? = null
        var orderDownloadHash: String? = null
        var paymentStatus: String? = null
        var message: String? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, because each branch simply reassigns
            // its local.
            when (reader.selectName(options)) {
                0 -> orderNumber = stringAdapter.fromJson(reader)
                1 -> orderDownloadHash = stringAdapter.fromJson(reader)
                2 -> paymentStatus = stringAdapter.fromJson(reader)
                3 -> message = stringAdapter.fromJson(reader)
                -1 -> {
                    // A key not in options gives -1, and both its name and its value are skipped
                    // so the loop stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CommitFreePaymentResponse(
            orderNumber,
            orderDownloadHash,
            paymentStatus,
            message
        )
    }

    override fun toJson(writer: JsonWriter, value: CommitFreePaymentResponse?) {
        // A null value is refused with a NullPointerException rather than written as JSON null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("order_id")
        stringAdapter.toJson(writer, value.orderNumber)
        writer.name("download_hash")
        stringAdapter.toJson(writer, value.orderDownloadHash)
        writer.name("payment_status")
        stringAdapter.toJson(writer, value.paymentStatus)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CommitFreePaymentResponse)"
}
