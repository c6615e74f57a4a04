/*
 * Maps one JSON object to PassengerSaveValidationError with Moshi, reading the "error_message" key
 * into message and writing it back under the same name; other keys are skipped while reading.
 */
package de.braberio.network.entity.passenger

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PassengerSaveValidationErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<PassengerSaveValidationError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("error_message")

  private val messageAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "message")

  override fun fromJson(reader: JsonReader): PassengerSaveValidationError {
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails at once, naming both the property and the JSON key in the error.
        0 -> message = messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "error_message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If error_message never appeared, message is still null here and missingProperty fails; for
    // example {"code":1} is skipped entirely and then rejected.
    return PassengerSaveValidationError(
        message = message ?: throw Util.missingProperty("message", "error_message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PassengerSaveValidationError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error_message")
    messageAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PassengerSaveValidationError)"
}
