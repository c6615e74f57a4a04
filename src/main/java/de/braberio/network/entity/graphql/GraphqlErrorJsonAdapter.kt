/*
 * Reads and writes GraphqlError as a JSON object with one "message" key, and skips every other
 * key. The string itself goes through an annotated adapter obtained from Moshi. fromJson records
 * in a bit mask whether the key was seen. If it was, the primary constructor is called. Otherwise
 * the defaults constructor is looked up once by reflection, cached, and given the mask so the
 * class's own default applies. toJson writes the message back under the same key.
 */
package de.braberio.network.entity.graphql

import com.squareup.moshi.JsonReader.Options
import de.braberio.serializer.annotation.NullErrorMessageToEmptyString
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GraphqlErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GraphqlError>() {

    private val options: Options = Options.of("message")

    /**
     * Passing the qualifier annotation makes Moshi pick the adapter registered for that annotation
     * instead of the plain String adapter.
     */
    private val messageAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        setOf(NullErrorMessageToEmptyString()),
        "message"
    )

    /**
     * Volatile so a constructor found on one thread is seen by others; a race only repeats the
     * reflective lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<GraphqlError>? = null

    override fun fromJson(reader: JsonReader): GraphqlError {
        reader.beginObject()

        var message: String? = null
        // Bit 0 stands for message: it starts set, so -1 means the key was absent, and clearing it
        // on read gives -2.
        var mask: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null result from the adapter throws here, so an explicit JSON null never
                    // falls back to the default.
                    message = messageAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "message",
                            "message",
                            reader
                        )
                    val mask_inv: Int = 1.inv()
                    mask = mask and mask_inv
                }
            }
        }

        reader.endObject()

        // Every parameter was read, so no default value is needed.
        if (mask == -2) {
            return GraphqlError(message as String)
        }

        // The synthetic defaults constructor fills in the parameters flagged in the mask.
        val localConstructor = cachedConstructor ?: GraphqlError::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { cachedConstructor = it }

        return localConstructor.newInstance(
            message,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: GraphqlError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GraphqlError)"
}
