/*
 * Converts RemoteTimetableStop to and from a two-key JSON object. fromJson reads uuid and name in
 * any order and skips other keys. It throws if either key is null or absent. toJson writes both
 * keys in a fixed order.
 */
package de.braberio.network.entity.timetable

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [RemoteTimetableStop].
 */
class RemoteTimetableStopJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteTimetableStop>() {
    /**
     * Indices 0 and 1 here are the branch numbers in fromJson, so this list and those branches
     * must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "name",
    )
    /**
     * This single adapter reads and writes both String fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "uuid",
    )

    /**
     * For {"name":"Main","uuid":"s1","x":1} the loop fills name, then uuid, and skips x. It
     * returns a stop with uuid s1 and name Main.
     */
    override fun fromJson(reader: JsonReader): RemoteTimetableStop? {
        reader.beginObject()
        var uuid: String? = null
        var name: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    uuid = stringAdapter.fromJson(reader)
                    // An explicit null fails here at once. An absent key fails later, through
                    // missingProperty.
                    uuid ?: throw Util.unexpectedNull(
                        "uuid",
                        "uuid",
                        reader,
                    )
                }

                1 -> {
                    name = stringAdapter.fromJson(reader)
                    name ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader,
                    )
                }
            }
        }
        reader.endObject()
        // uuid is checked before name, so when both keys are missing the error names uuid.
        return RemoteTimetableStop(
            uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteTimetableStop?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 41 is 20 for GeneratedJsonAdapter, 19 for RemoteTimetableStop and 2 for the
        // parentheses.
        return buildString(41) { append("GeneratedJsonAdapter(RemoteTimetableStop)") }
    }
}
