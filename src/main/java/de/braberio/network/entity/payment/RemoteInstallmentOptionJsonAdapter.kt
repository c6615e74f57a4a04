/*
 * Reads and writes RemoteInstallmentOption as an object holding one value key, parsed through
 * Moshi's Int adapter. fromJson fills value_ and raises value_Set. It throws on a JSON null
 * immediately and on an absent key after endObject. toJson writes the single key.
 */
package de.braberio.network.entity.payment

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
public class RemoteInstallmentOptionJsonAdapter(moshi: Moshi) :
  JsonAdapter<RemoteInstallmentOption>() {
    private val options: Options = Options.of("value")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "value")

    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("RemoteInstallmentOption").append(')')
    }

    public override fun fromJson(reader: JsonReader): RemoteInstallmentOption {
        reader.beginObject()
        // The local variable and the error labels use value_ and value__, so failures name the
        // property value__ while the JSON key is value.
        var value_: Int? = null
          var value_Set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                  value_ = intAdapter.fromJson(reader) ?: throw
                      Util.unexpectedNull("value__", "value", reader)
                  value_Set = true
                  }
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For an object whose value is 3, the flag is set and the constructor receives 3; an empty
        // object throws missingProperty here.
        return RemoteInstallmentOption(
            `value` = if (value_Set) value_ as Int else
            throw Util.missingProperty("value__", "value", reader),
        )
    }

    /**
     * Inside toJson the parameter named value is the whole option, so value.value reads its
     * integer.
     */
    public override fun toJson(writer: JsonWriter, value: RemoteInstallmentOption?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("value")
        intAdapter.toJson(writer, value.`value`)
        writer.endObject()
    }
}
