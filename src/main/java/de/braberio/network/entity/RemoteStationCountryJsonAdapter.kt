/*
 * Converts RemoteStationCountry to and from a JSON object with the keys name and alpha2_code.
 * fromJson reads each member into a local by matching its key against a fixed options table. It
 * builds the object only after the closing brace, once both keys are known to be present. toJson
 * writes both keys in a fixed order through the same String adapter.
 */
package de.braberio.network.entity

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RemoteStationCountryJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteStationCountry>() {
    /**
     * The order of keys here fixes the indexes that selectName returns: 0 for name and 1 for
     * alpha2_code.
     */
    private val options: Options = Options.of("name", "alpha2_code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): RemoteStationCountry {
        var name: String? = null
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any unknown key gives -1 and is skipped. A repeated key overwrites the earlier
            // value, so the last one wins.
            when (reader.selectName(this.options)) {
                0 ->
                    name = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                1 ->
                    code = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "alpha2_code",
                        reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws here, after the whole object has been read.
        return RemoteStationCountry(
            name = name ?: throw missingProperty("name", "name", reader),
            code =
            code ?: throw missingProperty("code", "alpha2_code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteStationCountry?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("alpha2_code")
        this.stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(" + "RemoteStationCountry" + ')'
}
