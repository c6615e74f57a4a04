/*
 * Converts SnowPlowSearchParams to and from a JSON object using Moshi, keyed by the snake_case
 * names listed in options. fromJson reads the object name by name into nullable locals, matches
 * each name to an index in options and hands the value to one of four type adapters; after the
 * object closes it checks that every required field arrived. toJson writes all nine names in a
 * fixed order through the same adapters. A JSON null for a required String, Int or Boolean, or a
 * missing required name, ends parsing with an exception.
 */
package de.braberio.search.ui.searchcriteria.analytics

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TripSearchedEvent_SnowPlowSearchParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SnowPlowSearchParams>() {
  /**
   * Order matters: selectName returns the position of the matched name here, so index 0 is
   * departure_city_uuid and 8 is back_ride_date, matching the branches of the when in fromJson.
   */
  private val options: Options = Options.of("departure_city_uuid",
      "arrival_city_uuid", "ride_date", "route", "adult", "children", "bike_slot", "back_ride",
      "back_ride_date")

  /**
   * One String adapter serves all four required text fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "departureCityUid")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "adult")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasReturnDate")

  /**
   * Same String type as stringAdapter, but its result may stay null, since returnDate is the one
   * optional property.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "returnDate")

  override fun fromJson(reader: JsonReader): SnowPlowSearchParams {
    // Every local starts null so that, after the loop, null means the name never appeared in the
    // input.
    var departureCityUid: String? = null
    var arrivalCityUid: String? = null
    var departureDate: String? = null
    var route: String? = null
    var adult: Int? = null
    var children: Int? = null
    var bikeSlot: Int? = null
    var hasReturnDate: Boolean? = null
    var returnDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names are skipped together with their value, so extra keys in the input are
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Repeated keys overwrite: for {"route":"a","route":"b"} the last value, b, is kept. A
          // JSON null here throws at once rather than waiting for the missing-property checks.
          departureCityUid = stringAdapter.fromJson(reader)
          if (departureCityUid == null) {
            throw Util.unexpectedNull("departureCityUid", "departure_city_uuid", reader)
          }
        }
        1 -> {
          arrivalCityUid = stringAdapter.fromJson(reader)
          if (arrivalCityUid == null) {
            throw Util.unexpectedNull("arrivalCityUid", "arrival_city_uuid", reader)
          }
        }
        2 -> {
          departureDate = stringAdapter.fromJson(reader)
          if (departureDate == null) {
            throw Util.unexpectedNull("departureDate", "ride_date", reader)
          }
        }
        3 -> {
          route = stringAdapter.fromJson(reader)
          if (route == null) {
            throw Util.unexpectedNull("route", "route", reader)
          }
        }
        4 -> {
          adult = intAdapter.fromJson(reader)
          if (adult == null) {
            throw Util.unexpectedNull("adult", "adult", reader)
          }
        }
        5 -> {
          children = intAdapter.fromJson(reader)
          if (children == null) {
            throw Util.unexpectedNull("children", "children", reader)
          }
        }
        6 -> {
          bikeSlot = intAdapter.fromJson(reader)
          if (bikeSlot == null) {
            throw Util.unexpectedNull("bikeSlot", "bike_slot", reader)
          }
        }
        7 -> {
          hasReturnDate = booleanAdapter.fromJson(reader)
          if (hasReturnDate == null) {
            throw Util.unexpectedNull("hasReturnDate", "back_ride", reader)
          }
        }
        // back_ride_date accepts JSON null and may be absent; either way returnDate stays null,
        // and hasReturnDate is not checked against it.
        8 -> returnDate = nullableStringAdapter.fromJson(reader)
      }
    }
    // The object is fully consumed before validation, so the missing-property checks run only once
    // every name has been read.
    reader.endObject()
    if (departureCityUid == null) {
      throw Util.missingProperty("departureCityUid", "departure_city_uuid", reader)
    }
    if (arrivalCityUid == null) {
      throw Util.missingProperty("arrivalCityUid", "arrival_city_uuid", reader)
    }
    if (departureDate == null) {
      throw Util.missingProperty("departureDate", "ride_date", reader)
    }
    if (route == null) {
      throw Util.missingProperty("route", "route", reader)
    }
    if (adult == null) {
      throw Util.missingProperty("adult", "adult", reader)
    }
    if (children == null) {
      throw Util.missingProperty("children", "children", reader)
    }
    if (bikeSlot == null) {
      throw Util.missingProperty("bikeSlot", "bike_slot", reader)
    }
    if (hasReturnDate == null) {
      throw Util.missingProperty("hasReturnDate", "back_ride", reader)
    }
    // Past the checks, smart casts let the locals pass as non-null values.
    return SnowPlowSearchParams(
        departureCityUid = departureCityUid,
        arrivalCityUid = arrivalCityUid,
        departureDate = departureDate,
        route = route,
        adult = adult,
        children = children,
        bikeSlot = bikeSlot,
        hasReturnDate = hasReturnDate,
        returnDate = returnDate
    )
  }

  override fun toJson(writer: JsonWriter, value: SnowPlowSearchParams?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("departure_city_uuid")
    stringAdapter.toJson(writer, value.departureCityUid)
    writer.name("arrival_city_uuid")
    stringAdapter.toJson(writer, value.arrivalCityUid)
    writer.name("ride_date")
    stringAdapter.toJson(writer, value.departureDate)
    writer.name("route")
    stringAdapter.toJson(writer, value.route)
    writer.name("adult")
    intAdapter.toJson(writer, value.adult)
    writer.name("children")
    intAdapter.toJson(writer, value.children)
    writer.name("bike_slot")
    intAdapter.toJson(writer, value.bikeSlot)
    writer.name("back_ride")
    booleanAdapter.toJson(writer, value.hasReturnDate)
    // back_ride_date is always named; with a null returnDate, whether the pair appears in the
    // output depends on the writer's serializeNulls setting.
    writer.name("back_ride_date")
    nullableStringAdapter.toJson(writer, value.returnDate)
    writer.endObject()
  }

  override fun toString(): String = buildString(60) {
    append("GeneratedJsonAdapter(")
    append("TripSearchedEvent.SnowPlowSearchParams")
    append(')')
  }
}
