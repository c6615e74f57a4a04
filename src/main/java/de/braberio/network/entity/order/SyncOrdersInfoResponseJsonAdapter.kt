/*
 * Converts between the sync response JSON object and SyncOrdersInfoResponse, which wraps a single
 * orders array. fromJson requires the orders key with a non-null value, skips every other key and
 * builds the response after endObject. Each array element goes through the adapter Moshi resolves
 * for RemoteSyncedOrder.
 */
package de.braberio.network.entity.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SyncOrdersInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SyncOrdersInfoResponse>() {

    val options = JsonReader.Options.of(
        "orders"
    )

    /**
     * The parameterized List type lets Moshi build a list adapter from the element adapter, so one
     * malformed element fails the whole response.
     */
    val syncedOrdersAdapter: JsonAdapter<List<RemoteSyncedOrder>> =
        moshi.adapter<List<RemoteSyncedOrder>>(newParameterizedType(List::class.java,
            RemoteSyncedOrder::class.java
        ), emptySet(), "syncedOrders")

    override fun fromJson(reader: JsonReader): SyncOrdersInfoResponse? {
        var orders: List<RemoteSyncedOrder>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> orders = syncedOrdersAdapter.fromJson(reader)
                        ?: throw unexpectedNull("syncedOrders", "orders", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"orders":[]} yields an empty list, while {} throws missingProperty for
        // syncedOrders.
        return SyncOrdersInfoResponse(
            syncedOrders = orders ?: throw missingProperty("syncedOrders", "orders", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SyncOrdersInfoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orders")
        syncedOrdersAdapter.toJson(writer, value_.syncedOrders)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SyncOrdersInfoResponse)"
}
