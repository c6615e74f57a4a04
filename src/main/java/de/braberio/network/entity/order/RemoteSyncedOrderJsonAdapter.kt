/*
 * Converts between the JSON for one synced-order entry and RemoteSyncedOrder. fromJson reads code,
 * order_uid, message and order into locals in whatever order they arrive and skips unknown keys.
 * It builds the value after endObject: code, order_uid and message are required and must be
 * non-null, while order may be null or absent. toJson writes the four keys in a fixed order. The
 * nested order object is handled by the adapter Moshi resolves for RemoteOrder.
 */
package de.braberio.network.entity.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RemoteSyncedOrderJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteSyncedOrder>() {

    val options = JsonReader.Options.of(
        "code",
        "order_uid",
        "message",
        "order"
    )

    val syncOrderCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "syncOrderCode")

    /**
     * Serves both order_uid and message, since both are non-null strings.
     */
    val orderUidAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "orderUid")

    val orderAdapter: JsonAdapter<RemoteOrder?> = moshi.adapter(RemoteOrder::class.java,
        emptySet(), "order")

    override fun fromJson(reader: JsonReader): RemoteSyncedOrder? {
        var syncOrderCode: Int? = null
        var orderUid: String? = null
        var syncOrderMessage: String? = null
        var order: RemoteOrder? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> syncOrderCode = syncOrderCodeAdapter.fromJson(reader)
                        ?: throw unexpectedNull("syncOrderCode", "code", reader)
                1 -> orderUid = orderUidAdapter.fromJson(reader)
                        ?: throw unexpectedNull("orderUid", "order_uid", reader)
                // The message key is collected in syncOrderMessage and passed to the message
                // parameter below; an explicit null here throws unexpectedNull.
                2 -> syncOrderMessage = orderUidAdapter.fromJson(reader)
                        ?: throw unexpectedNull("message", "message", reader)
                // Whatever orderAdapter returns is accepted as it is, including null, and an
                // absent order key simply leaves order null.
                3 -> order = orderAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemoteSyncedOrder(
            syncOrderCode = syncOrderCode ?: throw missingProperty("syncOrderCode", "code",
                reader),
            orderUid = orderUid ?: throw missingProperty("orderUid", "order_uid", reader),
            message = syncOrderMessage ?: throw missingProperty("message", "message",
                reader),
            order = order
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteSyncedOrder?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        syncOrderCodeAdapter.toJson(writer, value_.syncOrderCode)
        writer.name("order_uid")
        orderUidAdapter.toJson(writer, value_.orderUid)
        writer.name("message")
        orderUidAdapter.toJson(writer, value_.message)
        writer.name("order")
        orderAdapter.toJson(writer, value_.order)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteSyncedOrder)"
}
