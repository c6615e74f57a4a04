/*
 * Converts between the JSON object for a seat and RemoteSeat using Moshi's streaming reader and
 * writer. fromJson matches each key against options and stores its value in a local nullable
 * variable. It skips unknown keys and builds RemoteSeat only after the closing brace, so key order
 * does not matter and a repeated key keeps its last value. toJson writes all six keys in a fixed
 * order. The field adapters are resolved once from the Moshi instance at construction and serve
 * both directions.
 */
package de.braberio.network.entity.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RemoteSeatJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteSeat>() {

   /**
    * selectName returns the position of a key in this list, so the order must match the when
    * branches in fromJson: category is 0 and extra_seat is 5.
    */
   val options = JsonReader.Options.of(
       "category",
      "is_auto_assigned",
      "label",
      "deck",
      "vehicle",
      "extra_seat"
   )

   val categoryAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "category")

   val isLuckilyAssignedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isLuckilyAssigned")

   val labelAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "label")

   val extraSeatAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "extraSeat")

   override fun fromJson(reader: JsonReader): RemoteSeat? {
      var category: String? = null
      var isLuckilyAssigned: Boolean? = null
      var label: String? = null
      var deck: String? = null
      var vehicle: String? = null
      var extraSeat: Boolean? = null
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            // Only category and is_auto_assigned reject an explicit null through unexpectedNull;
            // label, deck and vehicle share labelAdapter and, with extra_seat, accept null.
            0 -> category = categoryAdapter.fromJson(reader)
                  ?: throw unexpectedNull("category", "category", reader)
            1 -> isLuckilyAssigned = isLuckilyAssignedAdapter.fromJson(reader)
                  ?: throw unexpectedNull("isLuckilyAssigned", "is_auto_assigned", reader)
            2 -> label = labelAdapter.fromJson(reader)
            3 -> deck = labelAdapter.fromJson(reader)
            4 -> vehicle = labelAdapter.fromJson(reader)
            5 -> extraSeat = extraSeatAdapter.fromJson(reader)
            -1 -> {
               // Unknown name, skip it.
               reader.skipName()
               // When selectName returns -1 the unknown name is skipped first; its value must also
               // be skipped, or the next hasNext and selectName would land on that value.
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      // Missing keys are detected only here, after endObject. For example,
      // {"category":"A","is_auto_assigned":true} yields a seat whose label, deck, vehicle and
      // extraSeat are null, while leaving out is_auto_assigned throws missingProperty.
      return RemoteSeat(
         category = category ?: throw missingProperty("category", "category", reader),
         isLuckilyAssigned = isLuckilyAssigned ?: throw missingProperty("isLuckilyAssigned",
            "is_auto_assigned", reader),
         label = label,
         deck = deck,
         vehicle = vehicle,
         extraSeat = extraSeat
      )
   }

   override fun toJson(writer: JsonWriter, value_: RemoteSeat?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("category")
      categoryAdapter.toJson(writer, value_.category)
      writer.name("is_auto_assigned")
      isLuckilyAssignedAdapter.toJson(writer, value_.isLuckilyAssigned)
      // A null label, deck, vehicle or extraSeat is still passed to its adapter; whether the key
      // then appears depends on the writer's serializeNulls setting.
      writer.name("label")
      labelAdapter.toJson(writer, value_.label)
      writer.name("deck")
      labelAdapter.toJson(writer, value_.deck)
      writer.name("vehicle")
      labelAdapter.toJson(writer, value_.vehicle)
      writer.name("extra_seat")
      extraSeatAdapter.toJson(writer, value_.extraSeat)
      writer.endObject()
   }

   override fun toString(): String = "GeneratedJsonAdapter(RemoteSeat)"
}
