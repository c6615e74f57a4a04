/*
 * Converts between RemoteGlobalPlatformFees and a JSON object with fee_amount, ab_test_flag and
 * ab_test_flag_value. Only fee_amount is required: parsing throws if it is null or absent. The two
 * flag keys fall back to null when they are missing or null. Writing emits all three names in a
 * fixed order.
 */
package de.braberio.network.entity.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class RemoteGlobalPlatformFeesJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteGlobalPlatformFees>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "fee_amount",
        "ab_test_flag",
        "ab_test_flag_value"
    )

    private val stringAdapter: JsonAdapter<String> = moshi
        .adapter(String::class.java, emptySet(), "feeAmount")

    /**
     * Both flag keys use this adapter, and its nullable type lets their parse branches assign a
     * JSON null directly.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi
        .adapter(String::class.java, emptySet(), "abTestFlag")

    override fun fromJson(reader: JsonReader): RemoteGlobalPlatformFees {
        var feeAmount: String? = null
        var abTestFlag: String? = null
        var abTestFlagValue: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> feeAmount = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("feeAmount", "fee_amount", reader)
                1 -> abTestFlag = nullableStringAdapter.fromJson(reader)
                // With {"fee_amount": "0.99"} alone, both flags stay null and parsing still
                // succeeds.
                2 -> abTestFlagValue = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemoteGlobalPlatformFees(
            feeAmount = feeAmount ?: throw Util.missingProperty("feeAmount", "fee_amount", reader),
            abTestFlag = abTestFlag,
            abTestFlagValue = abTestFlagValue
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteGlobalPlatformFees?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("fee_amount")
        stringAdapter.toJson(writer, value.feeAmount)

        writer.name("ab_test_flag")
        // A null flag is written as JSON null or dropped, depending on the writer's serializeNulls
        // setting.
        nullableStringAdapter.toJson(writer, value.abTestFlag)

        writer.name("ab_test_flag_value")
        nullableStringAdapter.toJson(writer, value.abTestFlagValue)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteGlobalPlatformFees)"
}
