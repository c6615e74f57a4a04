/*
 * Converts LocalPassenger objects to and from JSON objects with Moshi. The constructor fetches
 * five delegate adapters from the given Moshi once. fromJson reads the object's keys, matches each
 * against the options table by index, passes the value to the matching delegate and keeps the
 * result in a local. After the closing brace it checks the seven required values and builds the
 * LocalPassenger. toJson writes the same eighteen keys in the same order, and unknown keys are
 * skipped on reading.
 */
package de.braberio.storage.entity.passenger

import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class LocalPassengerJsonAdapter(moshi: Moshi) : JsonAdapter<LocalPassenger>() {
  /**
   * selectName returns the position of the matched key in this list, so this order must match the
   * numbered branches in fromJson: 0 is firstname, 6 is reference_id and 17 is restrictions.
   * Inserting a key in the middle shifts every later branch.
   */
  private val options: Options = Options.of(
      "firstname",
      "lastname",
      "phone",
      "birthdate",
      "parental_permission",
      "type",
      "reference_id",
      "trip_type",
      "product_type",
      "genderId",
      "citizenship",
      "identification_type",
      "identification_number",
      "identification_issuing_country",
      "identification_expiry_date",
      "visa_permit_type",
      "discount_id_number",
      "restrictions")

  /**
   * One adapter serves all five required string keys: firstname, lastname, type, trip_type and
   * product_type. The trailing "firstName" only labels the lookup in Moshi's error messages.
   */
  private val firstNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  /**
   * Typed as nullable, so a JSON null or an absent key leaves an optional string field null, and
   * no check follows the read.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "phone")

  /**
   * Asks for the primitive boolean type. fromJson unboxes the result into booleanValue, and toJson
   * boxes it again with Boolean.valueOf; reference_id takes the same path through longAdapter.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "parentalPermission")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
      emptySet(), "referenceId")

  private val restrictionsAdapter: JsonAdapter<LocalRestrictions?> =
      moshi.adapter(LocalRestrictions::class.java, emptySet(), "restrictions")

  /**
   * The capacity of 36 is the exact length of the string: 21 characters for the prefix and opening
   * parenthesis, 14 for LocalPassenger and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(LocalPassenger)") }

  /**
   * Each local starts as null, meaning its key has not been seen, and a repeated key overwrites
   * the earlier value. A required key that holds a JSON null fails at once with unexpectedNull. A
   * required key that never appears fails only after endObject, with missingProperty, so the two
   * errors keep a null value apart from an absent one.
   */
  override fun fromJson(reader: JsonReader): LocalPassenger {
    reader.beginObject()
    var firstName: String? = null
    var lastName: String? = null
    var phone: String? = null
    var birthdate: String? = null
    var parentalPermission: Boolean? = null
    var type: String? = null
    var referenceId: Long? = null
    var tripType: String? = null
    var productType: String? = null
    var genderId: String? = null
    var citizenship: String? = null
    var identificationType: String? = null
    var identificationNumber: String? = null
    var identificationIssuingCountry: String? = null
    var identificationExpiryDate: String? = null
    var visaPermitType: String? = null
    var discountId: String? = null
    var restrictions: LocalRestrictions? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Both the name and the value of an unknown key are consumed, which keeps the reader on
          // the next key; a nested object or array under such a key is skipped whole.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          firstName = this.firstNameAdapter.fromJson(reader)
          // Turns a JSON null into an error that names both the property firstName and the key
          // firstname. lastname, parental_permission, type, reference_id, trip_type and
          // product_type repeat this pattern.
          if (firstName == null) {
            throw Util.unexpectedNull("firstName", "firstname", reader)
          }
        }
        1 -> {
          lastName = this.firstNameAdapter.fromJson(reader)
          if (lastName == null) {
            throw Util.unexpectedNull("lastName", "lastname", reader)
          }
        }
        2 -> {
          phone = this.nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          birthdate = this.nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          parentalPermission = this.booleanAdapter.fromJson(reader)
          if (parentalPermission == null) {
            throw Util.unexpectedNull("parentalPermission", "parental_permission", reader)
          }
        }
        5 -> {
          type = this.firstNameAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
        }
        6 -> {
          referenceId = this.longAdapter.fromJson(reader)
          if (referenceId == null) {
            throw Util.unexpectedNull("referenceId", "reference_id", reader)
          }
        }
        7 -> {
          tripType = this.firstNameAdapter.fromJson(reader)
          if (tripType == null) {
            throw Util.unexpectedNull("tripType", "trip_type", reader)
          }
        }
        8 -> {
          productType = this.firstNameAdapter.fromJson(reader)
          if (productType == null) {
            throw Util.unexpectedNull("productType", "product_type", reader)
          }
        }
        9 -> {
          genderId = this.nullableStringAdapter.fromJson(reader)
        }
        10 -> {
          citizenship = this.nullableStringAdapter.fromJson(reader)
        }
        11 -> {
          identificationType = this.nullableStringAdapter.fromJson(reader)
        }
        12 -> {
          identificationNumber = this.nullableStringAdapter.fromJson(reader)
        }
        13 -> {
          identificationIssuingCountry = this.nullableStringAdapter.fromJson(reader)
        }
        14 -> {
          identificationExpiryDate = this.nullableStringAdapter.fromJson(reader)
        }
        15 -> {
          visaPermitType = this.nullableStringAdapter.fromJson(reader)
        }
        16 -> {
          discountId = this.nullableStringAdapter.fromJson(reader)
        }
        17 -> {
          restrictions = this.restrictionsAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // The checks run in a fixed order, so when several required keys are absent only the first one
    // in this chain is reported. For example, an object holding only phone fails on firstName, not
    // on lastName.
    if (firstName == null) {
      throw Util.missingProperty("firstName", "firstname", reader)
    } else if (lastName == null) {
      throw Util.missingProperty("lastName", "lastname", reader)
    } else if (parentalPermission == null) {
      throw Util.missingProperty("parentalPermission", "parental_permission", reader)
    } else {
      // The unboxed copies hold the now non-null values for the constructor call below; longValue
      // does the same for referenceId.
      val booleanValue: Boolean = parentalPermission
      if (type == null) {
        throw Util.missingProperty("type", "type", reader)
      } else if (referenceId == null) {
        throw Util.missingProperty("referenceId", "reference_id", reader)
      } else {
        val longValue: Long = referenceId
        if (tripType == null) {
          throw Util.missingProperty("tripType", "trip_type", reader)
        } else if (productType == null) {
          throw Util.missingProperty("productType", "product_type", reader)
        } else {
          // Several arguments are plain Strings, so swapping two of them would still compile; the
          // order must follow the LocalPassenger constructor. The seven required values are
          // non-null here, while the eleven optional ones may still be null.
          return LocalPassenger(firstName, lastName, phone, birthdate, booleanValue, type,
                  longValue, tripType, productType, genderId, citizenship, identificationType,
                  identificationNumber, identificationIssuingCountry, identificationExpiryDate,
                  visaPermitType, discountId, restrictions)
        }
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: LocalPassenger?) {
    if (value == null) {
      // Only a non-null passenger can be written. A caller that needs to write null must use the
      // nullSafe() wrapper, which writes the JSON null itself.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    } else {
      writer.beginObject()
      writer.name("firstname")
      this.firstNameAdapter.toJson(writer, value.firstName)
      writer.name("lastname")
      this.firstNameAdapter.toJson(writer, value.lastName)
      // Optional fields go through the nullable adapter. Whether a null shows up as a key with a
      // null value or is dropped depends on the writer's serializeNulls setting.
      writer.name("phone")
      this.nullableStringAdapter.toJson(writer, value.phone)
      writer.name("birthdate")
      this.nullableStringAdapter.toJson(writer, value.birthdate)
      writer.name("parental_permission")
      this.booleanAdapter.toJson(writer, java.lang.Boolean.valueOf(value.parentalPermission))
      writer.name("type")
      this.firstNameAdapter.toJson(writer, value.type)
      writer.name("reference_id")
      this.longAdapter.toJson(writer, java.lang.Long.valueOf(value.referenceId))
      writer.name("trip_type")
      this.firstNameAdapter.toJson(writer, value.tripType)
      writer.name("product_type")
      this.firstNameAdapter.toJson(writer, value.productType)
      // The key genderId is written exactly as fromJson matches it at index 9. Renaming only one
      // side would make this field read back as null.
      writer.name("genderId")
      this.nullableStringAdapter.toJson(writer, value.genderId)
      writer.name("citizenship")
      this.nullableStringAdapter.toJson(writer, value.citizenship)
      writer.name("identification_type")
      this.nullableStringAdapter.toJson(writer, value.identificationType)
      writer.name("identification_number")
      this.nullableStringAdapter.toJson(writer, value.identificationNumber)
      writer.name("identification_issuing_country")
      this.nullableStringAdapter.toJson(writer, value.identificationIssuingCountry)
      writer.name("identification_expiry_date")
      this.nullableStringAdapter.toJson(writer, value.identificationExpiryDate)
      writer.name("visa_permit_type")
      this.nullableStringAdapter.toJson(writer, value.visaPermitType)
      // discountId is written under discount_id_number, the same key that fromJson reads at index
      // 16.
      writer.name("discount_id_number")
      this.nullableStringAdapter.toJson(writer, value.discountId)
      writer.name("restrictions")
      this.restrictionsAdapter.toJson(writer, value.restrictions)
      writer.endObject()
    }
  }
}
