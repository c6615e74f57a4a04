/*
 * Maps a JSON null to an empty string when reading, and maps blank strings back to null when
 * writing, for values tagged @NullErrorMessageToEmptyString.
 */
package de.braberio.serializer

import de.braberio.serializer.annotation.NullErrorMessageToEmptyString

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

class NullErrorMessageToEmptyStringAdapter {

  @FromJson
  @NullErrorMessageToEmptyString
  fun fromJson(reader: JsonReader): String {
    return if (reader.peek() != JsonReader.Token.NULL) {
      reader.nextString()
    } else {
      // The null token is consumed before returning, so the reader advances past it.
      reader.nextNull<Unit>()
      ""
    }
  }

  @ToJson
  fun toJson(@NullErrorMessageToEmptyString value: String?): String? {
    // Whitespace-only text counts as blank, so "  " is written as null just like an empty string.
    return if (value.isNullOrBlank()) {
      null
    } else {
      value
    }
  }
}
