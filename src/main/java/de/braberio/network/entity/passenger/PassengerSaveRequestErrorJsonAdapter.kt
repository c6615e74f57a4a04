/*
 * Reads and writes PassengerSaveRequestError with Moshi, recording in a bitmask whether the JSON
 * supplied message. fromJson collects values key by key, then builds the object through the
 * primary constructor, or through Kotlin's default-arguments constructor, found by reflection and
 * cached, when message is absent. toJson writes both keys every time.
 */
package de.braberio.network.entity.passenger

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.braberio.serializer.annotation.NullErrorMessageToEmptyString
import java.lang.reflect.Constructor

class PassengerSaveRequestErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<PassengerSaveRequestError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "validation_errors")

  /**
   * The NullErrorMessageToEmptyString qualifier makes Moshi use whatever adapter is registered for
   * that annotation instead of the plain String adapter; if it still yields null, parsing fails.
   */
  private val messageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      setOf(NullErrorMessageToEmptyString()), "message")

  private val validationErrorsAdapter: JsonAdapter<List<PassengerSaveValidationError>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PassengerSaveValidationError::class.java),
      emptySet(), "validationErrors")

  @Volatile
  private var constructorRef: Constructor<PassengerSaveRequestError>? = null

  override fun fromJson(reader: JsonReader): PassengerSaveRequestError {
    var message: String? = null
    var validationErrors: List<PassengerSaveValidationError>? = null
    // All bits set means every defaulted parameter takes its default; bit 0 stands for message,
    // the only parameter with a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
              "message", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // A validation_errors key that is absent or null leaves the list null.
        1 -> validationErrors = validationErrorsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"message":"x"} clears bit 0, giving 0xfffffffe, so the plain constructor runs; {}
    // keeps -1, so the reflective path passes message null with bit 0 set and the constructor
    // substitutes "".
    return if (mask0 == 0xfffffffe.toInt()) {
      PassengerSaveRequestError(
          message = message as kotlin.String,
          validationErrors = validationErrors
      )
    } else {
      val localConstructor: Constructor<PassengerSaveRequestError> =
          constructorRef ?:
          PassengerSaveRequestError::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(message, validationErrors, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PassengerSaveRequestError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    messageAdapter.toJson(writer, value_.message)
    writer.name("validation_errors")
    validationErrorsAdapter.toJson(writer, value_.validationErrors)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PassengerSaveRequestError)"
}
