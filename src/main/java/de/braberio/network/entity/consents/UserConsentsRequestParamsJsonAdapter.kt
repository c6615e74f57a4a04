/*
 * Converts UserConsentsRequestParams to and from a JSON object with a consents array and an email
 * string. The list adapter is obtained from Moshi for List<ConsentParam>, so each element is read
 * and written through the ConsentParam mapping. Both keys are required, and neither may be null.
 */
package de.braberio.network.entity.consents

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class UserConsentsRequestParamsJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserConsentsRequestParams>() {
  private val options: Options = Options.of("consents", "email")

  /**
   * Types.newParameterizedType builds the generic List<ConsentParam> type, which a plain class
   * literal cannot express because type arguments are erased.
   */
  private val listAdapter: JsonAdapter<List<ConsentParam>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ConsentParam::class.java), emptySet(),
      "consents")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  override fun toString(): String {
    return buildString(47) {
      append("GeneratedJsonAdapter")
      append("(").append("UserConsentsRequestParams").append(")")
    }
  }
  override fun fromJson(reader: JsonReader): UserConsentsRequestParams {
    var consents: List<ConsentParam>? = null
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and gives an empty list; only a null or missing consents key
        // fails.
        0 -> consents = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("consents", "consents",
            reader)
        1 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserConsentsRequestParams(consents = consents ?: throw Util.missingProperty("consents",
        "consents", reader), email = email ?: throw Util.missingProperty("email", "email", reader))
  }

  override fun toJson(writer: JsonWriter, value: UserConsentsRequestParams?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written with consents first and email second, whatever order they were read
    // in.
    writer.beginObject()
    writer.name("consents")
    listAdapter.toJson(writer, value.consents)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.endObject()
  }
}
