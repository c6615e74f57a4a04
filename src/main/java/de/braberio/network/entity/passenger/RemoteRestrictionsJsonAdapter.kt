/*
 * Converts RemoteRestrictions to and from a JSON object with the keys form_type,
 * identification_types, gender_types and visa_permit_types. fromJson matches each key against a
 * fixed Options table and passes the value to a shared String adapter or a shared
 * List<RemoteProperty> adapter. toJson writes the same four keys back in that order. No key is
 * required and none is checked for null, so an absent key and an explicit null both leave the
 * property null, and nulls are handed unchanged to the delegate adapters when writing.
 */
package de.braberio.network.entity.passenger

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonReader.Options

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
public class RemoteRestrictionsJsonAdapter(moshi: Moshi) :
  JsonAdapter<RemoteRestrictions>() {
    /**
     * The index order here is what selectName returns, so it must match the when branches below: 0
     * is form_type, 1 is identification_types, 2 is gender_types and 3 is visa_permit_types.
     */
    private val options: Options = Options.of("form_type",
        "identification_types", "gender_types", "visa_permit_types")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(),
        "formType")

    /**
     * One adapter serves all three list fields, even though it is looked up under the
     * identificationTypes name.
     */
    private val listAdapter: JsonAdapter<List<RemoteProperty>> =
        moshi.adapter<List<RemoteProperty>>(Types.newParameterizedType(List::class.java,
        RemoteProperty::class.java), emptySet(), "identificationTypes")

    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("RemoteRestrictions").append(')')
    }

    public override fun fromJson(reader: JsonReader): RemoteRestrictions {
        reader.beginObject()
        var formType: String? = null
        var identificationTypes: List<RemoteProperty>? = null
        var genderTypes: List<RemoteProperty>? = null
        var visaPermitTypes: List<RemoteProperty>? = null
        // A repeated key overwrites the earlier value, and keys not in options are skipped, so
        // extra fields do not fail parsing.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> formType = stringAdapter.fromJson(reader)
                1 -> identificationTypes = listAdapter.fromJson(reader)
                2 -> genderTypes = listAdapter.fromJson(reader)
                3 -> visaPermitTypes = listAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemoteRestrictions(
            formType = formType,
            identificationTypes = identificationTypes,
            genderTypes = genderTypes,
            visaPermitTypes = visaPermitTypes,
        )
    }

    public override fun toJson(writer: JsonWriter, value: RemoteRestrictions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("form_type")
        stringAdapter.toJson(writer, value.formType)
        writer.name("identification_types")
        listAdapter.toJson(writer, value.identificationTypes)
        writer.name("gender_types")
        listAdapter.toJson(writer, value.genderTypes)
        writer.name("visa_permit_types")
        listAdapter.toJson(writer, value.visaPermitTypes)
        writer.endObject()
    }
}
