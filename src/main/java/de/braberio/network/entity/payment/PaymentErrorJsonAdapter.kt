/*
 * Turns a JSON object with message and error keys into PaymentError and back. Both keys are
 * mandatory. fromJson rejects a null value as soon as it reads it, but reports a missing key only
 * once the object has been fully read. As a result, a body that lacks error but holds unknown
 * fields is consumed completely before failing. toJson writes message first and then error.
 */
package de.braberio.network.entity.payment

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
public class PaymentErrorJsonAdapter(moshi: Moshi) :
  JsonAdapter<PaymentError>() {
    /**
     * selectName yields 0 for message and 1 for error, matching the when branches; any other key
     * yields -1.
     */
    private val options: Options = Options.of("message", "error")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "message")

    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PaymentError").append(')')
    }

    public override fun fromJson(reader: JsonReader): PaymentError {
        reader.beginObject()
        var message: String? = null
          var messageSet = false
          var error: String? = null
          var errorSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                  message = stringAdapter.fromJson(reader) ?: throw
                      Util.unexpectedNull("message", "message", reader)
                  messageSet = true
                  }
                1 -> {
                  error = stringAdapter.fromJson(reader) ?: throw
                      Util.unexpectedNull("error", "error", reader)
                  errorSet = true
                  }
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with only message passes through the loop and then throws here for
        // the missing error property.
        return PaymentError(
            message = if (messageSet) message as String else
            throw Util.missingProperty("message", "message", reader),
            error = if (errorSet) error as String else
            throw Util.missingProperty("error", "error", reader),
        )
    }

    /**
     * A null input throws NullPointerException; wrap this adapter with nullSafe() to emit JSON
     * null.
     */
    public override fun toJson(writer: JsonWriter, value: PaymentError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("error")
        stringAdapter.toJson(writer, value.error)
        writer.endObject()
    }
}
