/*
 * Reads and writes CitySelectionInSearchMask as a JSON object whose single field, nearbyCities, is
 * a required, non-null boolean. Reading matches names against a prepared options table and skips
 * any other names.
 */
package de.braberio.connections.ui.autocomplete.city.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CitySelectionInSearchMaskJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CitySelectionInSearchMask>() {
    /**
     * Index 0 in this table is the 0 branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
    "nearbyCities")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "nearbyCities")

    override fun toString(): String = "GeneratedJsonAdapter(CitySelectionInSearchMask)"

    override fun fromJson(reader: JsonReader): CitySelectionInSearchMask {
        reader.beginObject()
        // Null means the field has not been seen yet. If the key appears more than once, the last
        // value wins.
        var nearbyCities: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for the field throws rather than being stored.
                    nearbyCities =
                        booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nearbyCities",
                            "nearbyCities", reader)
                }
            }
        }
        reader.endObject()
        // An object without the field throws a missing-property error, so a default of false is
        // never assumed.
        return CitySelectionInSearchMask(
            nearbyCities = nearbyCities ?: throw Util.missingProperty("nearbyCities",
                "nearbyCities", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CitySelectionInSearchMask?) {
        // A null value is rejected here. Callers that need null output must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nearbyCities")
        booleanAdapter.toJson(writer, value_.nearbyCities)
        writer.endObject()
    }
}
