/*
 * Converts RemoteCartItemTrip to and from a JSON object with the keys uid, id and operated_by.
 * Field adapters are resolved from the Moshi instance once, at construction. fromJson gathers
 * values into nullable locals and builds the object only after the closing brace, so all three
 * keys are required. toJson writes all three keys in a fixed order.
 */
package de.braberio.network.entity.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.braberio.network.entity.trip.RemoteOperator

class RemoteCartItemTripJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteCartItemTrip>() {
  /**
   * selectName returns a key's position in this list, so this order must match the numbered
   * branches in fromJson: 0 uid, 1 id, 2 operated_by.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "uid",
      "id",
      "operated_by"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uid")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val operatorsAdapter: JsonAdapter<List<RemoteOperator>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RemoteOperator::class.java),
      emptySet(), "operators")

  override fun fromJson(reader: JsonReader): RemoteCartItemTrip {
    var uid: String? = null
    var id: Long? = null
    var operators: List<RemoteOperator>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a present key fails at once, while an absent key fails
          // later, in the missing-property checks.
          uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
        }
        1 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        2 -> {
          operators = operatorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operators", "operated_by", reader)
        }
        -1 -> {
          // Unknown keys are dropped with their values: in
          // {"uid":"a","id":5,"operated_by":[],"x":1}, x is skipped and the three known fields are
          // kept.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoteCartItemTrip(uid = uid ?: throw Util.missingProperty("uid", "uid", reader), id =
        id ?: throw Util.missingProperty("id", "id", reader), operators = operators ?:
        throw Util.missingProperty("operators", "operated_by", reader))
  }

  override fun toJson(writer: JsonWriter, value_: RemoteCartItemTrip?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uid")
    stringAdapter.toJson(writer, value_.uid)
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("operated_by")
    operatorsAdapter.toJson(writer, value_.operators)
    writer.endObject()
  }

  /**
   * The capacity 40 is exactly the label length: 21 characters of prefix, 18 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("RemoteCartItemTrip").append(')')
  }
}
