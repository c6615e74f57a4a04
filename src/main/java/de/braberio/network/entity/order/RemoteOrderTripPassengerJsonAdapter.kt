/*
 * Converts between a JSON passenger object and RemoteOrderTripPassenger using Moshi's streaming
 * reader and writer. fromJson stores each recognised key in a local nullable variable and skips
 * unknown keys. Only after the closing brace does it build the object, failing if firstname,
 * lastname or type never arrived. toJson writes all eleven keys in a fixed order, handing each
 * value to a field adapter taken once from the Moshi instance at construction. The JSON key uuid
 * maps to the property uid.
 */
package de.braberio.network.entity.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RemoteOrderTripPassengerJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteOrderTripPassenger>() {
  /**
   * The position of each name is the index selectName returns, and the when branches in fromJson
   * depend on it. Reordering or inserting a name without renumbering the branches would route
   * values into the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "firstname", "lastname", "phone",
      "birthdate", "type", "product_type", "citizenship", "identification_type",
      "identification_number", "gender")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uid")

  /**
   * Shared by firstName, lastName and type. A JSON null read through it comes back as null, which
   * fromJson then turns into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstName")

  private val genderAdapter: JsonAdapter<RemoteOrderTripPassenger.Gender?> =
      moshi.adapter(RemoteOrderTripPassenger.Gender::class.java, emptySet(), "gender")

  override fun fromJson(reader: JsonReader): RemoteOrderTripPassenger {
    var uid: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var phone: String? = null
    var birthdate: String? = null
    var type: String? = null
    var productType: String? = null
    var citizenship: String? = null
    var identificationType: String? = null
    var identificationNumber: String? = null
    var gender: RemoteOrderTripPassenger.Gender? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the next key against options and returns its index, or -1 for a key not
      // listed. A key that appears twice overwrites the value read earlier.
      when (reader.selectName(options)) {
        0 -> uid = nullableStringAdapter.fromJson(reader)
        // A required key that is present with an explicit null fails here, and the error names
        // both the Kotlin property and the JSON key. A key that is absent altogether is caught
        // later, in the constructor call.
        1 -> firstName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("firstName", "firstname", reader)
        2 -> lastName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("lastName", "lastname", reader)
        3 -> phone = nullableStringAdapter.fromJson(reader)
        4 -> birthdate = nullableStringAdapter.fromJson(reader)
        5 -> type = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("type", "type", reader)
        6 -> productType = nullableStringAdapter.fromJson(reader)
        7 -> citizenship = nullableStringAdapter.fromJson(reader)
        8 -> identificationType = nullableStringAdapter.fromJson(reader)
        9 -> identificationNumber = nullableStringAdapter.fromJson(reader)
        10 -> gender = genderAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in order. An object holding only lastname and type therefore fails on
    // firstName first, with a missing-property error.
    return RemoteOrderTripPassenger(
        uid = uid,
        firstName = firstName ?: throw Util.missingProperty("firstName", "firstname", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "lastname", reader),
        phone = phone,
        birthdate = birthdate,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        productType = productType,
        citizenship = citizenship,
        identificationType = identificationType,
        identificationNumber = identificationNumber,
        gender = gender
    )
  }

  /**
   * Optional fields are passed to nullableStringAdapter even when null. The writer's
   * serializeNulls setting decides whether such a null is written or dropped along with its name.
   */
  override fun toJson(writer: JsonWriter, value_: RemoteOrderTripPassenger?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value_.uid)
    writer.name("firstname")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastname")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("birthdate")
    nullableStringAdapter.toJson(writer, value_.birthdate)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("product_type")
    nullableStringAdapter.toJson(writer, value_.productType)
    writer.name("citizenship")
    nullableStringAdapter.toJson(writer, value_.citizenship)
    writer.name("identification_type")
    nullableStringAdapter.toJson(writer, value_.identificationType)
    writer.name("identification_number")
    nullableStringAdapter.toJson(writer, value_.identificationNumber)
    writer.name("gender")
    genderAdapter.toJson(writer, value_.gender)
    writer.endObject()
  }

  /**
   * The 46 passed to buildString is the exact length of the label, so the builder never has to
   * grow.
   */
  override fun toString(): String {
    return buildString(46) { append("GeneratedJsonAdapter(RemoteOrderTripPassenger)") }
  }
}
