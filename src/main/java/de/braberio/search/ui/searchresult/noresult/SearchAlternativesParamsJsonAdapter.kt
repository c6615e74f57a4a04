/*
 * Reads and writes SearchAlternativesParams as a JSON object with two boolean fields whose JSON
 * names are in snake case. fromJson matches each name through the options table. A later duplicate
 * overwrites an earlier one, and unknown names are skipped with their values. Both booleans must
 * be present and non-null by the end of the object, or an error built by Util is thrown. toJson
 * emits both fields in a fixed order.
 */
package de.braberio.search.ui.searchresult.noresult

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SearchAlternativesParamsJsonAdapter(moshi: Moshi) : JsonAdapter<SearchAlternativesParams>() {
  /**
   * The positions here map to selectName results: 0 for available_nearby_cities, 1 for
   * next_available_date, and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("available_nearby_cities", "next_available_date")

  /**
   * The adapter is asked for the primitive boolean type, and this one adapter serves both fields.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
      "availableNearbyCities")

  override fun fromJson(reader: JsonReader): SearchAlternativesParams {
    reader.beginObject()
    var availableNearbyCities: Boolean? = null
    var nextAvailableDate: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once, and the error names both the Kotlin property and the
        // JSON key.
        0 -> availableNearbyCities = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availableNearbyCities",
            "available_nearby_cities", reader)

        1 -> nextAvailableDate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextAvailableDate", "next_available_date",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so construction throws a missing-property
    // error instead of guessing false.
    return SearchAlternativesParams(
        availableNearbyCities = availableNearbyCities ?: throw Util.missingProperty("availableNearbyCities",
            "available_nearby_cities", reader),
        nextAvailableDate = nextAvailableDate ?: throw Util.missingProperty("nextAvailableDate", "next_available_date", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SearchAlternativesParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("available_nearby_cities")
    booleanAdapter.toJson(writer, value_.availableNearbyCities)
    writer.name("next_available_date")
    booleanAdapter.toJson(writer, value_.nextAvailableDate)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("SearchAlternativesParams")
    append(')')
  }
}
