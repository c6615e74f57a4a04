/*
 * Reads and writes CommonError as a JSON object whose only field is "message". The message goes
 * through a String adapter requested with the NullErrorMessageToEmptyString qualifier. When the
 * field is absent, the adapter falls back to CommonError's default value. It does this by
 * reflectively calling the constructor that takes a default-argument bit mask, and it caches that
 * constructor after the first lookup.
 */
package de.braberio.network.entity.result

import com.squareup.moshi.JsonReader.Options
import de.braberio.serializer.annotation.NullErrorMessageToEmptyString
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommonErrorJsonAdapter(moshi: Moshi) : JsonAdapter<CommonError>() {
    private val options: Options = Options.of("message")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, setOf(NullErrorMessageToEmptyString()), "message")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(CommonError)") }

    override fun fromJson(reader: JsonReader): CommonError {
        reader.beginObject()
        // Starts with every bit set. Bit 0 stands for message and is cleared once message is read,
        // so {"message":"x"} leaves -2 and takes the plain constructor.
        var mask0 = -1
        var message: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    message = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("message", "message", reader)
                    mask0 = mask0 and -2
                }
            }
        }
        reader.endObject()
        // A set bit means the parameter was missing and its default value applies
        return if (mask0 == -2) {
            CommonError(message as String)
        } else {
            // For {} the mask stays -1, so this constructor receives a null message with bit 0 set
            // and applies the default empty string.
            val constructorRef: Constructor<CommonError> =
                this.constructorRef ?: CommonError::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            constructorRef.newInstance(message, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CommonError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<CommonError>? = null
}
