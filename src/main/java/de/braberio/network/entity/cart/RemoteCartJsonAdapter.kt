/*
 * Reads and writes the whole cart as a JSON object with six required keys: an expiry flag, a map
 * of items keyed by string, the price, the reservation, a voucher list and the ancillary offer
 * data. Nested values go to adapters looked up from the Moshi instance at construction, so that
 * instance must supply an adapter for every nested type. fromJson accepts the keys in any order
 * and checks for absent keys only after the object ends. toJson always emits all six keys in one
 * fixed order.
 */
package de.braberio.network.entity.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.braberio.network.entity.ancillaryoffer.RemoteAncillaryOfferData

class RemoteCartJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteCart>() {
  /**
   * The index in this list is what selectName returns, and it must stay aligned with the numbered
   * branches below. The last key is ancillary_offers, although the property is named
   * ancillaryOfferData.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "is_expired",
      "items",
      "price",
      "reservation",
      "vouchers",
      "ancillary_offers"
  )

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isExpired")

  /**
   * The adapter is built for Map<String, RemoteCartItem>, so items is a JSON object whose member
   * names become the map keys, not a JSON array.
   */
  private val itemsAdapter: JsonAdapter<Map<String, RemoteCartItem>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      RemoteCartItem::class.java), emptySet(), "items")

  private val priceAdapter: JsonAdapter<RemoteCartPrice> = moshi.adapter(RemoteCartPrice::class.java,
      emptySet(), "price")

  private val reservationAdapter: JsonAdapter<RemoteCartReservation> =
      moshi.adapter(RemoteCartReservation::class.java, emptySet(), "reservation")

  private val vouchersAdapter: JsonAdapter<List<RemoteVoucher>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RemoteVoucher::class.java),
      emptySet(), "vouchers")

  private val ancillaryOfferDataAdapter: JsonAdapter<RemoteAncillaryOfferData> =
      moshi.adapter(RemoteAncillaryOfferData::class.java, emptySet(), "ancillaryOfferData")

  override fun fromJson(reader: JsonReader): RemoteCart {
    var isExpired: Boolean? = null
    var items: Map<String, RemoteCartItem>? = null
    var price: RemoteCartPrice? = null
    var reservation: RemoteCartReservation? = null
    var vouchers: List<RemoteVoucher>? = null
    var ancillaryOfferData: RemoteAncillaryOfferData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A repeated key overwrites the earlier value, so the last occurrence wins. A JSON null
          // here throws rather than leaving the field unset.
          isExpired = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isExpired",
              "is_expired", reader)
        }
        1 -> {
          items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items",
              reader)
        }
        2 -> {
          price = priceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
              reader)
        }
        3 -> {
          reservation = reservationAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("reservation", "reservation", reader)
        }
        4 -> {
          vouchers = vouchersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vouchers",
              "vouchers", reader)
        }
        5 -> {
          ancillaryOfferData = ancillaryOfferDataAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("ancillaryOfferData", "ancillary_offers", reader)
        }
      }
    }
    // endObject must run before the missing-property checks so that every key has been seen. For
    // example, an object without vouchers reads the other five fields and then throws for
    // vouchers.
    reader.endObject()
    return RemoteCart(isExpired = isExpired ?: throw Util.missingProperty("isExpired",
        "is_expired", reader), items = items ?: throw Util.missingProperty("items", "items",
        reader), price = price ?: throw Util.missingProperty("price", "price", reader),
        reservation = reservation ?: throw Util.missingProperty("reservation", "reservation",
        reader), vouchers = vouchers ?: throw Util.missingProperty("vouchers", "vouchers", reader),
        ancillaryOfferData = ancillaryOfferData ?: throw
        Util.missingProperty("ancillaryOfferData", "ancillary_offers", reader))
  }

  override fun toJson(writer: JsonWriter, value_: RemoteCart?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_expired")
    booleanAdapter.toJson(writer, value_.isExpired)
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.name("price")
    priceAdapter.toJson(writer, value_.price)
    writer.name("reservation")
    reservationAdapter.toJson(writer, value_.reservation)
    writer.name("vouchers")
    vouchersAdapter.toJson(writer, value_.vouchers)
    // The JSON key differs from the property name and matches the options table used when reading.
    writer.name("ancillary_offers")
    ancillaryOfferDataAdapter.toJson(writer, value_.ancillaryOfferData)
    writer.endObject()
  }

  /**
   * The capacity 32 is exactly the label length: 21 for the prefix, 10 for RemoteCart and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("RemoteCart").append(')')
  }
}
