/*
 * Converts RemoteOffer to and from JSON with Moshi's streaming reader and writer. fromJson accepts
 * the object's keys in any order and hands each value to one of four adapters, all resolved once
 * in the constructor. It keeps the results in nullable locals, and once the object closes it
 * builds the offer or throws for any required key that never appeared. toJson writes the eight
 * keys back in a fixed order with the same adapters.
 */
package de.braberio.network.entity.ancillaryoffer

import com.squareup.moshi.JsonReader.Options
import java.math.BigDecimal
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RemoteOfferJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteOffer>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the when
   * branches 0 to 7; a name that is not listed returns -1.
   */
  private val options: Options = Options.of(
      "product_type", "reference_id",
      "trip_uid", "headline", "price_list", "max_available_count",
      "selected_count", "user_params"
  )

  /**
   * Shared by productTypeId, referenceId, tripUid and headline, for both reading and writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productTypeId")

  private val listOfBigDecimalAdapter: JsonAdapter<List<BigDecimal>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, BigDecimal::class.java), emptySet(), "prices")

  /**
   * Resolved for the primitive int type and shared by maxAvailableCount and selectedCount.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "maxAvailableCount")

  private val listOfRemoteUserParamAdapter: JsonAdapter<List<RemoteUserParam>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, RemoteUserParam::class.java), emptySet(), "userParams")

  override fun fromJson(reader: JsonReader): RemoteOffer {
    reader.beginObject()

    // After the loop, null here means the key was never read, since a JSON null for a required key
    // throws at once.
    var productTypeId: String? = null
    var referenceId: String? = null
    var tripUid: String? = null
    var headline: String? = null
    var prices: List<BigDecimal>? = null
    var maxAvailableCount: Int? = null
    var selectedCount: Int? = null
    var userParams: List<RemoteUserParam>? = null

    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> productTypeId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("productTypeId",
            "product_type", reader)

        1 -> referenceId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("referenceId",
            "reference_id", reader)

        2 -> tripUid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("tripUid",
            "trip_uid", reader)

        3 -> headline = stringAdapter.fromJson(reader) ?: throw unexpectedNull("headline",
            "headline", reader)

        4 -> prices = listOfBigDecimalAdapter.fromJson(reader) ?: throw unexpectedNull("prices",
            "price_list", reader)

        5 -> maxAvailableCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("maxAvailableCount",
            "max_available_count", reader)

        6 -> selectedCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("selectedCount",
            "selected_count", reader)

        // user_params is the only key without a null check, so a JSON null and a missing key both
        // leave userParams null.
        7 -> userParams = listOfRemoteUserParamAdapter.fromJson(reader)

        -1 -> {
          // Both the name and the value must be consumed so the loop resumes at the next key; an
          // unknown key holding an array, for example, is skipped whole.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Each required local is checked only after the object is closed; an offer with no
    // selected_count key, for instance, fails here with missingProperty naming selectedCount and
    // selected_count.
    return RemoteOffer(
        productTypeId ?: throw missingProperty("productTypeId", "product_type", reader),
        referenceId ?: throw missingProperty("referenceId", "reference_id", reader),
        tripUid ?: throw missingProperty("tripUid", "trip_uid", reader),
        headline ?: throw missingProperty("headline", "headline", reader),
        prices ?: throw missingProperty("prices", "price_list", reader),
        maxAvailableCount ?: throw missingProperty("maxAvailableCount",
            "max_available_count", reader),
        selectedCount ?: throw missingProperty("selectedCount", "selected_count", reader),
        userParams)
  }

  override fun toJson(writer: JsonWriter, value: RemoteOffer?) {
    // A null offer is refused rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options list.
    writer.beginObject()
    writer.name("product_type")
    stringAdapter.toJson(writer, value.productTypeId)
    writer.name("reference_id")
    stringAdapter.toJson(writer, value.referenceId)
    writer.name("trip_uid")
    stringAdapter.toJson(writer, value.tripUid)
    writer.name("headline")
    stringAdapter.toJson(writer, value.headline)
    writer.name("price_list")
    listOfBigDecimalAdapter.toJson(writer, value.prices)
    writer.name("max_available_count")
    intAdapter.toJson(writer, value.maxAvailableCount)
    writer.name("selected_count")
    intAdapter.toJson(writer, value.selectedCount)
    writer.name("user_params")
    listOfRemoteUserParamAdapter.toJson(writer, value.userParams)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RemoteOffer)"
}
