/*
 * Turns one JSON object into a SearchTripsResponse and back. fromJson walks the object's keys and
 * matches each against options by position. It hands each value to that field's adapter, then
 * builds the response once the object is closed. toJson writes the six keys in a fixed order.
 * Every adapter is fetched from the Moshi instance once, at construction, and reused on each call.
 */
package de.braberio.network.entity.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.braberio.network.entity.RemoteDateTime
import de.braberio.serializer.annotation.OptionalMap

public class SearchTripsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchTripsResponse>() {
  /**
   * The position of each name here is the index selectName returns, so this order must stay in
   * step with the branches of fromJson's when; for example "trips" is index 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("platform_fee_in_price_required",
      "global_platform_fees", "trips", "brands", "available_departure_date",
      "available_nearby_cities")

  private val showPriceWithPlatformFeeAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "showPriceWithPlatformFee")

  private val globalPlatformFeesAdapter: JsonAdapter<List<RemoteGlobalPlatformFees>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RemoteGlobalPlatformFees::class.java), emptySet(), "globalPlatformFees")

  private val tripsAdapter: JsonAdapter<List<RemoteSearchTrip>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RemoteSearchTrip::class.java),
      emptySet(), "trips")

  /**
   * The map adapter is requested with the OptionalMap qualifier, so the Moshi instance must be
   * able to supply an adapter for that qualifier on this map type.
   */
  private val brandsAdapter: JsonAdapter<Map<String, RemoteSearchBrand>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      RemoteSearchBrand::class.java), setOf(OptionalMap()), "brands")

  private val availableDepartureDateAdapter: JsonAdapter<RemoteDateTime?> =
      moshi.adapter(RemoteDateTime::class.java, emptySet(), "availableDepartureDate")

  private val availableNearbyCitiesAdapter: JsonAdapter<List<RemoteNearbyConnection>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RemoteNearbyConnection::class.java),
      emptySet(), "availableNearbyCities")

  public override fun toString(): String = "GeneratedJsonAdapter(SearchTripsResponse)"

  public override fun fromJson(reader: JsonReader): SearchTripsResponse {
    // Each field starts as null so that, after the loop, null means the key never appeared; a key
    // repeated in the input overwrites the earlier value.
    var showPriceWithPlatformFee: Boolean? = null
    var globalPlatformFees: List<RemoteGlobalPlatformFees>? = null
    var trips: List<RemoteSearchTrip>? = null
    var brands: Map<String, RemoteSearchBrand>? = null
    var availableDepartureDate: RemoteDateTime? = null
    var availableNearbyCities: List<RemoteNearbyConnection>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required field fails at once with unexpectedNull, which names both the
        // Kotlin property and the JSON key.
        0 -> showPriceWithPlatformFee = showPriceWithPlatformFeeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("showPriceWithPlatformFee",
            "platform_fee_in_price_required", reader)
        1 -> globalPlatformFees = globalPlatformFeesAdapter.fromJson(reader)
        2 -> trips = tripsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trips",
            "trips", reader)
        3 -> brands = brandsAdapter.fromJson(reader)
        4 -> availableDepartureDate = availableDepartureDateAdapter.fromJson(reader)
        5 -> availableNearbyCities = availableNearbyCitiesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields still null here were absent from the object. For example, {"trips":[]} fails
    // with missingProperty for platform_fee_in_price_required. The four nullable fields pass
    // through as null.
    return SearchTripsResponse(
        showPriceWithPlatformFee = showPriceWithPlatformFee ?:
            throw Util.missingProperty("showPriceWithPlatformFee",
            "platform_fee_in_price_required", reader),
        globalPlatformFees = globalPlatformFees,
        trips = trips ?: throw Util.missingProperty("trips", "trips", reader),
        brands = brands,
        availableDepartureDate = availableDepartureDate,
        availableNearbyCities = availableNearbyCities,
    )
  }

  /**
   * A null response is rejected with NullPointerException; nullable top-level values need the
   * nullSafe wrapper named in the message.
   */
  public override fun toJson(writer: JsonWriter, value: SearchTripsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each key name is written even when its field is null, in the same order as options.
    writer.beginObject()
    writer.name("platform_fee_in_price_required")
    showPriceWithPlatformFeeAdapter.toJson(writer, value.showPriceWithPlatformFee)
    writer.name("global_platform_fees")
    globalPlatformFeesAdapter.toJson(writer, value.globalPlatformFees)
    writer.name("trips")
    tripsAdapter.toJson(writer, value.trips)
    writer.name("brands")
    brandsAdapter.toJson(writer, value.brands)
    writer.name("available_departure_date")
    availableDepartureDateAdapter.toJson(writer, value.availableDepartureDate)
    writer.name("available_nearby_cities")
    availableNearbyCitiesAdapter.toJson(writer, value.availableNearbyCities)
    writer.endObject()
  }
}
