/*
 * Maps RemoteAutoCompleteCountry to and from a JSON object with name and code keys. fromJson reads
 * keys in whatever order they arrive and stores matched values through one String adapter. Unknown
 * keys are skipped. Both required fields are verified only after the object is closed. toJson
 * always writes name before code.
 */
package de.braberio.network.entity.station

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class RemoteAutoCompleteCountryJsonAdapter(moshi: Moshi) :
        JsonAdapter<RemoteAutoCompleteCountry>() {
    private val OPTIONS: JsonReader.Options = JsonReader.Options.of("name", "code")
    /**
     * One adapter serves both String properties. "name" is only the label passed at creation.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "name")

    public override fun fromJson(reader: JsonReader): RemoteAutoCompleteCountry {
        var name: String? = null
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // 0 means name and 1 means code, matching their positions in OPTIONS. A repeated key
            // overwrites the earlier value.
            when (reader.selectName(OPTIONS)) {
                0 -> {
                    name = stringAdapter.fromJson(reader) ?:
                    throw unexpectedNull("name", "name", reader)
                }
                1 -> {
                    code = stringAdapter.fromJson(reader) ?:
                    throw unexpectedNull("code", "code", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent name or code throws missingProperty here, not inside the loop.
        return RemoteAutoCompleteCountry(
                name = name ?: throw missingProperty("name", "name", reader),
                code = code ?: throw missingProperty("code", "code", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: RemoteAutoCompleteCountry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    /**
     * 47 = 21 for the prefix, 25 for the class name and 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("RemoteAutoCompleteCountry").append(')')
    }
}
