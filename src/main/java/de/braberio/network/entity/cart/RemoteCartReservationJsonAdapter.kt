/*
 * Converts RemoteCartReservation to and from a JSON object with the keys id, token, cart_id and
 * ttl. One string adapter serves the three text fields, and one long adapter serves ttl. fromJson
 * accepts the keys in any order and skips unknown ones. It throws when a key holds null or never
 * appears. toJson writes all four keys in a fixed order.
 */
package de.braberio.network.entity.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteCartReservationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteCartReservation>() {
  /**
   * This order sets the selectName indices: 0 id, 1 token, 2 cart_id, 3 ttl.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "token",
      "cart_id",
      "ttl"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "ttl")

  override fun fromJson(reader: JsonReader): RemoteCartReservation {
    var id: String? = null
    var token: String? = null
    var cartId: String? = null
    var ttl: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
              reader)
        }
        2 -> {
          // The JSON key cart_id fills cartId, and errors report both names.
          cartId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cartId", "cart_id",
              reader)
        }
        3 -> {
          ttl = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ttl", "ttl", reader)
        }
      }
    }
    // The missing-property checks run after the object ends. {"id":"r","token":"t","cart_id":"c"}
    // throws for ttl, while adding "ttl":600 yields a reservation with ttl 600.
    reader.endObject()
    return RemoteCartReservation(id = id ?: throw Util.missingProperty("id", "id", reader), token =
        token ?: throw Util.missingProperty("token", "token", reader), cartId = cartId ?:
        throw Util.missingProperty("cartId", "cart_id", reader), ttl = ttl ?: throw
        Util.missingProperty("ttl", "ttl", reader))
  }

  override fun toJson(writer: JsonWriter, value_: RemoteCartReservation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("cart_id")
    stringAdapter.toJson(writer, value_.cartId)
    writer.name("ttl")
    longAdapter.toJson(writer, value_.ttl)
    writer.endObject()
  }

  /**
   * 43 matches the label length: 21 prefix characters, 21 for RemoteCartReservation and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("RemoteCartReservation").append(')')
  }
}
