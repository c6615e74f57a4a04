/*
 * Reads and writes one seat object with ten snake_case keys, mapping them onto
 * RemoteVehicleLayoutSeat. Four shared adapters cover all the field types. The Int adapter serves
 * seat_id, deck, row and column, and the Boolean adapter serves the three flags. The String
 * adapter serves category and label, and price has its own BigDecimal adapter. fromJson gathers
 * the values in nullable locals while the keys arrive in any order, then requires each one when it
 * builds the object. toJson writes the values in declaration order.
 */
package de.braberio.network.entity.vehiclelayout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.math.BigDecimal

public class RemoteVehicleLayoutSeatJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RemoteVehicleLayoutSeat>() {
  /**
   * Each position here is the number of a when branch below, so seat_id is 0 and is_empty_seat is
   * 9. If this list is reordered without changing those branches, values land in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("seat_id", "booked_from_current_reservation",
      "price", "available", "category", "label", "deck", "row", "column", "is_empty_seat")

  /**
   * Uses the primitive int type. The same adapter also decodes deck, row and column.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "seatId")

  /**
   * Shared by bookedFromCurrentReservation, available and isEmptySeat.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "bookedFromCurrentReservation")

  /**
   * Price is decoded by whatever adapter the supplied Moshi resolves for BigDecimal.
   */
  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "price")

  /**
   * Shared by category and label.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "category")

  override fun fromJson(reader: JsonReader): RemoteVehicleLayoutSeat {
    // A local that stays null means its key never appeared. If a key appears twice, the later
    // value overwrites the earlier one.
    var seatId: Int? = null
    var bookedFromCurrentReservation: Boolean? = null
    var price: BigDecimal? = null
    var available: Boolean? = null
    var category: String? = null
    var label: String? = null
    var deck: Int? = null
    var row: Int? = null
    var column: Int? = null
    var isEmptySeat: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any field throws at once and names both the property and the
        // key. For example, "seat_id": null reports seatId.
        0 -> seatId = intAdapter.fromJson(reader) ?: throw unexpectedNull("seatId", "seat_id",
            reader)

        1 -> bookedFromCurrentReservation =
            booleanAdapter.fromJson(reader) ?:
            throw unexpectedNull("bookedFromCurrentReservation", "booked_from_current_reservation",
            reader)

        2 -> price = bigDecimalAdapter.fromJson(reader) ?: throw unexpectedNull("price", "price", reader)
        3 -> available = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("available",
            "available", reader)

        4 -> category = stringAdapter.fromJson(reader) ?: throw unexpectedNull("category",
            "category", reader)

        5 -> label = stringAdapter.fromJson(reader) ?: throw unexpectedNull("label", "label", reader)
        6 -> deck = intAdapter.fromJson(reader) ?: throw unexpectedNull("deck", "deck", reader)
        7 -> row = intAdapter.fromJson(reader) ?: throw unexpectedNull("row", "row", reader)
        8 -> column = intAdapter.fromJson(reader) ?: throw unexpectedNull("column", "column",
            reader)

        9 -> isEmptySeat = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isEmptySeat",
            "is_empty_seat", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and skipValue together discard an unrecognised key along with its whole
          // value, including any nested objects.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The named arguments are checked in the order written, so when several keys are missing the
    // error names the first. For example, if both price and row are missing, the message names
    // price.
    return RemoteVehicleLayoutSeat(
        seatId = seatId ?: throw missingProperty("seatId", "seat_id", reader),
        bookedFromCurrentReservation = bookedFromCurrentReservation ?:
        throw missingProperty("bookedFromCurrentReservation", "booked_from_current_reservation",
        reader),
        price = price ?: throw missingProperty("price", "price", reader),
        available = available ?: throw missingProperty("available", "available", reader),
        category = category ?: throw missingProperty("category", "category", reader),
        label = label ?: throw missingProperty("label", "label", reader),
        deck = deck ?: throw missingProperty("deck", "deck", reader),
        row = row ?: throw missingProperty("row", "row", reader),
        column = column ?: throw missingProperty("column", "column", reader),
        isEmptySeat = isEmptySeat ?: throw missingProperty("isEmptySeat", "is_empty_seat", reader)
    )
  }

  /**
   * The output order is fixed and matches the options list. A null value throws
   * NullPointerException, so callers that need JSON null must wrap this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, `value`: RemoteVehicleLayoutSeat?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("seat_id")
    intAdapter.toJson(writer, value.seatId)
    writer.name("booked_from_current_reservation")
    booleanAdapter.toJson(writer, value.bookedFromCurrentReservation)
    writer.name("price")
    bigDecimalAdapter.toJson(writer, value.price)
    writer.name("available")
    booleanAdapter.toJson(writer, value.available)
    writer.name("category")
    stringAdapter.toJson(writer, value.category)
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("deck")
    intAdapter.toJson(writer, value.deck)
    writer.name("row")
    intAdapter.toJson(writer, value.row)
    writer.name("column")
    intAdapter.toJson(writer, value.column)
    writer.name("is_empty_seat")
    booleanAdapter.toJson(writer, value.isEmptySeat)
    writer.endObject()
  }

  /**
   * The capacity of 45 equals the length of the appended label, so the builder never reallocates.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter").append('(').append("RemoteVehicleLayoutSeat").append(')')
  }
}
