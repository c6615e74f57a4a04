/*
 * Converts RemoteIssuer to and from a JSON object with id and name, both required non-null strings
 * handled by one shared String adapter. While reading, each field keeps a value and a Set flag. A
 * JSON null throws at once, and a key that is never seen throws after the object ends. Writing
 * emits id first and then name.
 */
package de.braberio.network.entity.payment

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
public class RemoteIssuerJsonAdapter(moshi: Moshi) :
  JsonAdapter<RemoteIssuer>() {
    private val options: Options = Options.of("id", "name")

    /**
     * Serves both id and name, despite being looked up under the id label.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "id")

    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("RemoteIssuer").append(')')
    }

    public override fun fromJson(reader: JsonReader): RemoteIssuer {
        reader.beginObject()
        var id: String? = null
          var idSet = false
          var name: String? = null
          var nameSet = false
        // A repeated id or name key overwrites the earlier value, and unknown keys are skipped
        // without failing.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                  id = stringAdapter.fromJson(reader) ?: throw
                      Util.unexpectedNull("id", "id", reader)
                  idSet = true
                  }
                1 -> {
                  name = stringAdapter.fromJson(reader) ?: throw
                      Util.unexpectedNull("name", "name", reader)
                  nameSet = true
                  }
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object holding only id reaches this point with nameSet false and throws
        // missingProperty for name.
        return RemoteIssuer(
            id = if (idSet) id as String else
            throw Util.missingProperty("id", "id", reader),
            name = if (nameSet) name as String else
            throw Util.missingProperty("name", "name", reader),
        )
    }

    /**
     * A null issuer throws; wrap this adapter in nullSafe() to write JSON null.
     */
    public override fun toJson(writer: JsonWriter, value: RemoteIssuer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
