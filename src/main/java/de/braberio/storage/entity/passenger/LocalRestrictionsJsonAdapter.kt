/*
 * Reads and writes LocalRestrictions, whose four keys are all optional. fromJson fills whatever
 * keys appear, leaves the rest null and never throws for an absent key or a JSON null, so {}
 * becomes a LocalRestrictions with four null fields. One nullable String adapter handles
 * form_type, and one list adapter handles all three property lists.
 */
package de.braberio.storage.entity.passenger

import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LocalRestrictionsJsonAdapter(moshi: Moshi) : JsonAdapter<LocalRestrictions>() {
  private val options: Options = Options.of(
      "form_type", "identification_types",
      "gender_types", "visa_permit_types")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "formType")

  private val listAdapter: JsonAdapter<List<LocalProperty>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      LocalProperty::class.java),
      emptySet(), "identificationTypes")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(LocalRestrictions)") }

  override fun fromJson(reader: JsonReader): LocalRestrictions {
    reader.beginObject()
    var formType: String? = null
    var identificationTypes: List<LocalProperty>? = null
    var genderTypes: List<LocalProperty>? = null
    var visaPermitTypes: List<LocalProperty>? = null
    // A repeated key keeps its last value. A JSON null stores null just as an absent key would, so
    // the two cannot be told apart afterwards.
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          formType = this.stringAdapter.fromJson(reader)
        }
        1 -> {
          identificationTypes = this.listAdapter.fromJson(reader)
        }
        2 -> {
          genderTypes = this.listAdapter.fromJson(reader)
        }
        3 -> {
          visaPermitTypes = this.listAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // No required-field checks follow, because every constructor parameter accepts null.
    return LocalRestrictions(formType, identificationTypes, genderTypes, visaPermitTypes)
  }

  override fun toJson(writer: JsonWriter, value: LocalRestrictions?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    } else {
      // All four keys are written even when null; the writer's serializeNulls setting decides
      // whether the null ones appear in the output.
      writer.beginObject()
      writer.name("form_type")
      this.stringAdapter.toJson(writer, value.formType)
      writer.name("identification_types")
      this.listAdapter.toJson(writer, value.identificationTypes)
      writer.name("gender_types")
      this.listAdapter.toJson(writer, value.genderTypes)
      writer.name("visa_permit_types")
      this.listAdapter.toJson(writer, value.visaPermitTypes)
      writer.endObject()
    }
  }
}
