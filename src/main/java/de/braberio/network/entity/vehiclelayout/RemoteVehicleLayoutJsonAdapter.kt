/*
 * Converts between RemoteVehicleLayout and a JSON object with the keys deck, map and data. Each
 * value is handled by its own adapter, looked up once from the supplied Moshi when the adapter is
 * built. fromJson accepts the keys in any order and holds them in nullable locals until the
 * closing brace. deck may be absent or null, but map and data must be present and non-null. toJson
 * always writes all three keys in the same order.
 */
package de.braberio.network.entity.vehiclelayout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class RemoteVehicleLayoutJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RemoteVehicleLayout>() {
  /**
   * This order sets the indices selectName returns: deck 0, map 1, data 2, and -1 for any other
   * key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deck", "map", "data")

  private val deckAdapter: JsonAdapter<RemoteVehicleLayoutDeck?> =
      moshi.adapter(RemoteVehicleLayoutDeck::class.java, emptySet(), "deck")

  /**
   * Decodes an object whose values are arrays of boxed integers, such as {"1":[0,1,2]}.
   */
  private val mapAdapter: JsonAdapter<Map<String, List<Int>>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Types.newParameterizedType(MutableList::class.java, Int::class.javaObjectType)), emptySet(), "map")

  private val dataAdapter: JsonAdapter<Map<String, RemoteVehicleLayoutData>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, RemoteVehicleLayoutData::class.java), emptySet(), "data")

  override fun fromJson(reader: JsonReader): RemoteVehicleLayout {
    var deck: RemoteVehicleLayoutDeck? = null
    var map: Map<String, List<Int>>? = null
    var data: Map<String, RemoteVehicleLayoutData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here, so "deck": null gives the same result as leaving the key
        // out.
        0 -> deck = deckAdapter.fromJson(reader)
        // An explicit null fails at once, while a missing key fails only after the whole object
        // has been read.
        1 -> map = mapAdapter.fromJson(reader) ?: throw unexpectedNull("map", "map", reader)
        2 -> data = dataAdapter.fromJson(reader) ?: throw unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoteVehicleLayout(
        deck = deck,
        map = map ?: throw missingProperty("map", "map", reader),
        data = data ?: throw missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: RemoteVehicleLayout?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deck")
    deckAdapter.toJson(writer, value.deck)
    writer.name("map")
    mapAdapter.toJson(writer, value.map)
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  /**
   * The capacity of 41 equals the length of the label, so the builder never has to grow.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter").append('(').append("RemoteVehicleLayout").append(')')
  }
}
