/*
 * Converts AncillaryOfferUserParam to and from a JSON object in which both keys, purchase_index
 * and seats, are required. fromJson reads members in any order into nullable locals and skips
 * unknown keys. It builds the object only after the closing brace. toJson writes purchase_index
 * and then seats.
 */
package de.braberio.network.entity.ancillaryoffer

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AncillaryOfferUserParamJsonAdapter(moshi: Moshi) : JsonAdapter<AncillaryOfferUserParam>() {
    private val options: Options = Options.of("purchase_index", "seats")

    private val purchaseIndexAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "purchaseIndex")

    /**
     * Each seat element is converted by Moshi's adapter for RemoteRequestSeat.
     */
    private val seatsAdapter: JsonAdapter<List<RemoteRequestSeat>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RemoteRequestSeat::class.java), emptySet(), "seats")

    override fun fromJson(reader: JsonReader): AncillaryOfferUserParam {
        var purchaseIndex: Int? = null
        var seats: List<RemoteRequestSeat>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit null throws instead of being stored, because the property is a
                    // non-null Int.
                    purchaseIndex = this.purchaseIndexAdapter.fromJson(reader) ?: throw unexpectedNull("purchaseIndex",
                        "purchase_index", reader)
                }
                1 ->
                    seats = this.seatsAdapter.fromJson(reader) ?: throw unexpectedNull("seats", "seats", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"seats": []} passes the loop but throws here because purchase_index is
        // missing.
        return AncillaryOfferUserParam(
            purchaseIndex = purchaseIndex ?: throw missingProperty(
                "purchaseIndex", "purchase_index", reader),
            seats = seats
                ?: throw missingProperty("seats", "seats", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AncillaryOfferUserParam?) {
        // To write a nullable value, the caller must wrap this adapter with nullSafe(), which
        // handles null before this adapter is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("purchase_index")
        this.purchaseIndexAdapter.toJson(writer, value.purchaseIndex)
        writer.name("seats")
        this.seatsAdapter.toJson(writer, value.seats)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(" + "AncillaryOfferUserParam" + ')'
}
