/*
 * Reads and writes the top-level order object, mapping the JSON keys id, reference, download_hash,
 * trips, info_blocks, attachments and order_uid onto RemoteOrder's properties. fromJson gathers
 * each value into a nullable local and delegates the three arrays to list adapters for the trip,
 * info block and attachment types. It builds the RemoteOrder only after the object ends. Six of
 * the seven values are required and non-null, and only reference may be null or absent. toJson
 * writes all seven keys in a fixed order.
 */
package de.braberio.network.entity.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RemoteOrderJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteOrder>() {
    /**
     * The position in this list is the index matched in fromJson, so "id" is 0 and "order_uid" is
     * 6; reordering it means renumbering the when branches.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "id", "reference", "download_hash", "trips", "info_blocks", "attachments", "order_uid"
    )

    /**
     * A plain String adapter that, besides id, also reads and writes download_hash and order_uid.
     */
    val orderNumberAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderNumber")

    val orderReferenceAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderReference")

    /**
     * Each list adapter is built from a parameterized List type, so the same Moshi instance must
     * supply the element adapter for RemoteOrderTrip, RemoteOrderInfoBlock or
     * RemoteOrderAttachment.
     */
    val tripsAdapter: JsonAdapter<List<RemoteOrderTrip>> = moshi.adapter(Types.newParameterizedType(List::class.java, RemoteOrderTrip::class.java), emptySet(), "trips")

    val infoBlocksAdapter: JsonAdapter<List<RemoteOrderInfoBlock>> = moshi.adapter(Types.newParameterizedType(List::class.java, RemoteOrderInfoBlock::class.java), emptySet(), "infoBlocks")

    val attachmentsAdapter: JsonAdapter<List<RemoteOrderAttachment>> = moshi.adapter(Types.newParameterizedType(List::class.java, RemoteOrderAttachment::class.java), emptySet(), "attachments")

    override fun fromJson(reader: JsonReader): RemoteOrder {
        reader.beginObject()
        var orderNumber: String? = null
        var orderReference: String? = null
        var orderDownloadHash: String? = null
        var trips: List<RemoteOrderTrip>? = null
        var infoBlocks: List<RemoteOrderInfoBlock>? = null
        var attachments: List<RemoteOrderAttachment>? = null
        var orderUid: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> orderNumber = orderNumberAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderNumber", "id", reader)
                // Unlike the other keys, a null reference is stored as it is and a missing one
                // leaves the local null. So {"reference":null,...} and an object without reference
                // both yield orderReference = null.
                1 -> orderReference = orderReferenceAdapter.fromJson(reader)
                2 -> orderDownloadHash = orderNumberAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderDownloadHash", "download_hash", reader)
                // An empty array is accepted and yields an empty list; only null or a missing key
                // fails.
                3 -> trips = tripsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trips", "trips", reader)
                4 -> infoBlocks = infoBlocksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("infoBlocks", "info_blocks", reader)
                5 -> attachments = attachmentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attachments", "attachments", reader)
                6 -> orderUid = orderNumberAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderUid", "order_uid", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked in parameter order, so an object lacking both id and trips
        // reports the missing id.
        return RemoteOrder(
            orderNumber = orderNumber ?: throw Util.missingProperty("orderNumber", "id", reader),
            orderReference = orderReference,
            orderDownloadHash = orderDownloadHash ?: throw Util.missingProperty("orderDownloadHash", "download_hash", reader),
            trips = trips ?: throw Util.missingProperty("trips", "trips", reader),
            infoBlocks = infoBlocks ?: throw Util.missingProperty("infoBlocks", "info_blocks", reader),
            attachments = attachments ?: throw Util.missingProperty("attachments", "attachments", reader),
            orderUid = orderUid ?: throw Util.missingProperty("orderUid", "order_uid", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteOrder?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        orderNumberAdapter.toJson(writer, value_.orderNumber)
        writer.name("reference")
        orderReferenceAdapter.toJson(writer, value_.orderReference)
        writer.name("download_hash")
        orderNumberAdapter.toJson(writer, value_.orderDownloadHash)
        writer.name("trips")
        tripsAdapter.toJson(writer, value_.trips)
        writer.name("info_blocks")
        infoBlocksAdapter.toJson(writer, value_.infoBlocks)
        writer.name("attachments")
        attachmentsAdapter.toJson(writer, value_.attachments)
        writer.name("order_uid")
        orderNumberAdapter.toJson(writer, value_.orderUid)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteOrder)"
}
