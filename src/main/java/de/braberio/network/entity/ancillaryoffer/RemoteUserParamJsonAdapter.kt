/*
 * Converts RemoteUserParam to and from a JSON object. Reading gathers purchase_index and seats in
 * any order and skips other keys. It fails at once on an explicit null, or after the object closes
 * if a key is missing. Writing emits the two keys in declaration order.
 */
package de.braberio.network.entity.ancillaryoffer

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RemoteUserParamJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteUserParam>() {

    private val options: Options = Options.of("purchase_index", "seats")

    /**
     * Int::class.java is the primitive int type, so Moshi's integer adapter reads it; a fractional
     * or out-of-range number makes the reader throw instead of truncating.
     */
    private val purchaseIndexAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "purchaseIndex")

    private val seatsAdapter: JsonAdapter<List<RemoteSeat>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        RemoteSeat::class.java), emptySet(), "seats")

    override fun fromJson(reader: JsonReader): RemoteUserParam {
        var purchaseIndex: Int? = null
        var seats: List<RemoteSeat>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> purchaseIndex = purchaseIndexAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("purchaseIndex", "purchase_index", reader)
                1 -> seats = seatsAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("seats", "seats", reader)
                -1 -> {
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemoteUserParam(purchaseIndex ?: throw Util.missingProperty("purchaseIndex",
            "purchase_index", reader), seats ?:
        throw Util.missingProperty("seats", "seats", reader))
    }

    override fun toJson(writer: JsonWriter, value_: RemoteUserParam?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("purchase_index")
        purchaseIndexAdapter.toJson(writer, value_.purchaseIndex)
        writer.name("seats")
        seatsAdapter.toJson(writer, value_.seats)
        writer.endObject()
    }

    /**
     * Capacity 37: 21 prefix characters, 15 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RemoteUserParam").append(')')
    }
}
