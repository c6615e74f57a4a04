/*
 * Converts SelectedArrivalAndDepartureDate to and from a JSON object with a single "thedate"
 * string field, handing the string itself to Moshi's String adapter.
 */
package de.braberio.search.ui.searchmask.entity

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SelectedArrivalAndDepartureDateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SelectedArrivalAndDepartureDate>() {
  private val options: Options = Options.of("thedate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, Util.NO_ANNOTATIONS,
      "selectedDate")

  override fun fromJson(reader: JsonReader): SelectedArrivalAndDepartureDate? {
    var selectedDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "thedate" and -1 for any other name, which is skipped with its
      // value; if "thedate" appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
             selectedDate = stringAdapter.fromJson(reader)
            if (selectedDate == null) {
                throw Util.unexpectedNull("selectedDate", "thedate", reader)
            }
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached when the object has no "thedate" at all; an explicit null was already rejected
    // inside the loop, so both cases throw instead of building an object.
    if (selectedDate == null) {
        throw Util.missingProperty("selectedDate", "thedate", reader)
    }
    return SelectedArrivalAndDepartureDate(
        selectedDate = selectedDate
    )
  }

  override fun toJson(writer: JsonWriter, value_: SelectedArrivalAndDepartureDate?) {
    // A null value is refused rather than written as JSON null; callers get null handling by
    // wrapping the adapter with nullSafe().
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("thedate")
    stringAdapter.toJson(writer, value_.selectedDate)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(53) { append("GeneratedJsonAdapter(SelectedArrivalAndDepartureDate)") }
}
