/*
 * Reads and writes RemoteConfig JSON objects with two required keys, type and free_amount. Each
 * key is handed to an adapter that the Moshi instance supplies at construction. The LuggageType
 * adapter maps JSON strings to enum constants, and the int adapter reads the numeric amount. A
 * JSON null for either key fails immediately, an absent key fails once the object has been fully
 * read, and unknown keys are skipped.
 */
package de.braberio.network.entity.ancillaryoffer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [RemoteConfig].
 */
public class RemoteConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteConfig>() {
    /**
     * 34 equals the output length: 21 for the prefix, 12 for the class name and 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("RemoteConfig").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("type", "free_amount")

    private val typeAdapter: JsonAdapter<RemoteConfig.LuggageType?> =
            moshi.adapter<RemoteConfig.LuggageType?>(RemoteConfig.LuggageType::class.java, emptySet(),
            "type")

    private val intAdapter: JsonAdapter<Int?> =
            moshi.adapter<Int?>(Int::class.java, emptySet(), "freeAmount")

    public override fun fromJson(reader: JsonReader): RemoteConfig {
        var type: RemoteConfig.LuggageType? = null
        var freeAmount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type",
                        "type", reader)
                    }
                }
                1 -> {
                    // A fractional value such as 2.5 is rejected by the reader rather than
                    // rounded.
                    freeAmount = intAdapter.fromJson(reader)
                    if (freeAmount == null) {
                        throw Util.unexpectedNull("freeAmount",
                        "free_amount", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields must be set by now; for example, an object holding only type reaches this
        // point with freeAmount null and fails as missing free_amount.
        return RemoteConfig(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            freeAmount = freeAmount ?: throw Util.missingProperty("freeAmount",
            "free_amount", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: RemoteConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("free_amount")
        intAdapter.toJson(writer, value_.freeAmount)
        writer.endObject()
    }
}
