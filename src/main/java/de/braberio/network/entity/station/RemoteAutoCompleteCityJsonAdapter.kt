/*
 * Maps RemoteAutoCompleteCity to and from a JSON object with four required keys. fromJson loops
 * over the object's names and dispatches each through OPTIONS to the String or Long adapter.
 * Unknown keys are skipped whole, and a repeated key keeps its last value. Presence checks run
 * only after endObject, so a missing key is reported once the object is fully read. toJson writes
 * the four keys in a fixed order.
 */
package de.braberio.network.entity.station

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class RemoteAutoCompleteCityJsonAdapter(moshi: Moshi) :
        JsonAdapter<RemoteAutoCompleteCity>() {
    private val OPTIONS: JsonReader.Options = JsonReader.Options.of("id", "legacy_id", "name", "slug")

    /**
     * A single String adapter serves id, name and slug. The property name passed here is just the
     * first one.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * legacy_id is read through the primitive long adapter. The result is still null-checked like
     * the String fields.
     */
    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "legacyId")

    public override fun fromJson(reader: JsonReader): RemoteAutoCompleteCity {
        var id: String? = null
        var legacyId: Long? = null
        var name: String? = null
        var slug: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers follow the order of OPTIONS: 0 id, 1 legacy_id, 2 name, 3 slug.
            // Reordering that list means renumbering these branches.
            when (reader.selectName(OPTIONS)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?:
                    throw unexpectedNull("id", "id", reader)
                }
                1 -> {
                    legacyId = longAdapter.fromJson(reader) ?:
                    throw unexpectedNull("legacyId", "legacy_id", reader)
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?:
                    throw unexpectedNull("name", "name", reader)
                }
                3 -> {
                    slug = stringAdapter.fromJson(reader) ?:
                    throw unexpectedNull("slug", "slug", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any key never seen leaves its variable null. That key then fails here via
        // missingProperty, naming both the Kotlin and JSON names.
        return RemoteAutoCompleteCity(
                id = id ?: throw missingProperty("id", "id", reader),
                legacyId = legacyId ?: throw missingProperty("legacyId", "legacy_id", reader),
                name = name ?: throw missingProperty("name", "name", reader),
                slug = slug ?: throw missingProperty("slug", "slug", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: RemoteAutoCompleteCity?) {
        // Writing a null value needs the nullSafe wrapper, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("legacy_id")
        longAdapter.toJson(writer, value_.legacyId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.endObject()
    }

    /**
     * 44 = 21 for the prefix, 22 for the class name and 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("RemoteAutoCompleteCity").append(')')
    }
}
