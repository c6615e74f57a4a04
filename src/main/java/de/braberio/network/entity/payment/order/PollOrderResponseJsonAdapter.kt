/*
 * Converts PollOrderResponse to and from a JSON object with five keys. Only payment_status is
 * required. The other four are nullable, and each reads as null whether its key is absent or holds
 * JSON null. Reading matches names against options by index, skips unknown names with their
 * values, and lets a repeated key overwrite the earlier value. The object is built after the
 * closing brace. Writing always passes all five names to the writer in a fixed order.
 */
package de.braberio.network.entity.payment.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
internal class PollOrderResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PollOrderResponse>() {
    /**
     * Indexes 0 to 4 here are the branch numbers used in fromJson, so the order must match the
     * when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "payment_status",
        "retry_time",
        "order_id",
        "download_hash",
        "message",
    )
    private val paymentStatusAdapter: JsonAdapter<PollOrderResponse.PaymentStatus> = moshi.adapter(
        PollOrderResponse.PaymentStatus::class.java,
        emptySet(),
        "paymentStatus",
    )
    /**
     * Int::class.javaObjectType requests the boxed Integer adapter, so retry_time can hold null
     * instead of needing a number.
     */
    private val retryTimeAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "retryTime",
    )
    /**
     * This one String adapter serves order_id, download_hash and message alike.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "orderId",
    )

    override fun toJson(writer: JsonWriter, value: PollOrderResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment_status")
        this.paymentStatusAdapter.toJson(writer, value.paymentStatus)
        writer.name("retry_time")
        // For a null optional value the writer receives a JSON null. Whether the key then appears
        // in the output depends on the writer's serializeNulls setting.
        this.retryTimeAdapter.toJson(writer, value.retryTime)
        writer.name("order_id")
        this.stringAdapter.toJson(writer, value.orderId)
        writer.name("download_hash")
        this.stringAdapter.toJson(writer, value.downloadHash)
        writer.name("message")
        this.stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PollOrderResponse {
        var paymentStatus: PollOrderResponse.PaymentStatus? = null
        var retryTime: Int? = null
        var orderId: String? = null
        var downloadHash: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws at once. Moshi's standard enum adapter also rejects any
                    // string other than PAID, WAITING or FAILURE, which fails the whole read.
                    paymentStatus = this.paymentStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "paymentStatus",
                        "payment_status",
                        reader,
                    )
                }
                1 -> {
                    // Optional fields take null directly. A key that never appears keeps its
                    // initial null, so absent and null are read the same way.
                    retryTime = this.retryTimeAdapter.fromJson(reader) as Int?
                }
                2 -> {
                    orderId = this.stringAdapter.fromJson(reader) as String?
                }
                3 -> {
                    downloadHash = this.stringAdapter.fromJson(reader) as String?
                }
                4 -> {
                    message = this.stringAdapter.fromJson(reader) as String?
                }
            }
        }
        reader.endObject()

        // Only paymentStatus is checked here. For example, {"retry_time":5} throws missingProperty
        // for payment_status.
        return PollOrderResponse(
            paymentStatus = paymentStatus
                ?: throw Util.missingProperty("paymentStatus", "payment_status", reader),
            retryTime = retryTime,
            orderId = orderId,
            downloadHash = downloadHash,
            message = message,
        )
    }

    /**
     * The capacity is 39: 21 for the prefix and opening parenthesis, 17 for PollOrderResponse, and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(PollOrderResponse)") }
}
