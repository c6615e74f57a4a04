/*
 * Converts TripStationDetailsResponse to and from JSON and gives each field the Moshi adapter for
 * its type, with one String adapter shared by id, name, slug and address. fromJson reads keys in
 * any order into nullable locals, skips unknown keys, and builds the response after endObject.
 * toJson writes all seven keys in a fixed order. Location goes through the adapter that Moshi
 * supplies for RemoteLocation.
 */
package de.braberio.network.entity.trip.stationdetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Generated from [TripStationDetailsResponse] by the Moshi Kotlin Codegen plugin. */
@Suppress("DEPRECATION")
class TripStationDetailsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TripStationDetailsResponse>() {

  /**
   * The when branches in fromJson depend on these positions, 0 to 6. Reordering this list without
   * updating them would send values to the wrong fields.
   */
  val options: JsonReader.Options = JsonReader.Options.of("id", "legacy_id", "name", "slug", "address", "warning",
      "location")
  val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(), "id")
  val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "legacyId")
  /**
   * Its result is stored as is, so warning is the only field where null is kept rather than
   * rejected.
   */
  val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java, emptySet(), "warning")
  val remoteLocationAdapter: JsonAdapter<RemoteLocation> = moshi.adapter(
      RemoteLocation::class.java, emptySet(), "location")

  override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(TripStationDetailsResponse)") }

  override fun fromJson(reader: JsonReader): TripStationDetailsResponse {
    // Each local stays null until its key is read, which is how the final checks detect a missing
    // key. A duplicate key overwrites the earlier value.
    var id: String? = null
    var legacyId: Long? = null
    var name: String? = null
    var slug: String? = null
    var address: String? = null
    var warning: String? = null
    var location: RemoteLocation? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          legacyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("legacyId",
              "legacy_id", reader)
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        3 -> {
          slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug",
              reader)
        }
        4 -> {
          address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
              "address", reader)
        }
        // This branch has no null check, unlike the others, so whatever the adapter returns is
        // stored, null included.
        5 -> warning = nullableStringAdapter.fromJson(reader)
        6 -> {
          location = remoteLocationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
              "location", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked in declaration order, so if several are missing, the exception
    // names id before the rest. Warning is passed through and may be null.
    return TripStationDetailsResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        legacyId = legacyId ?: throw Util.missingProperty("legacyId", "legacy_id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        address = address ?: throw Util.missingProperty("address", "address", reader),
        warning = warning,
        location = location ?: throw Util.missingProperty("location", "location", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TripStationDetailsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("legacy_id")
    longAdapter.toJson(writer, value_.legacyId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("address")
    stringAdapter.toJson(writer, value_.address)
    writer.name("warning")
    // The key is written even when warning is null, and what then appears depends on how the
    // writer handles nulls.
    nullableStringAdapter.toJson(writer, value_.warning)
    writer.name("location")
    remoteLocationAdapter.toJson(writer, value_.location)
    writer.endObject()
  }
}
