/*
 * Converts between a JSON object with the keys country_code, isd_code and phone_number and
 * LocalSmsNotificationsData, which holds all three as non-null strings. Reading stores each string
 * in a nullable local and builds the object only after the closing brace, so every key is
 * required. Writing emits the same three keys in a fixed order, and one String adapter from Moshi
 * serves all three fields.
 */
package de.braberio.storage.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** ADAPTER for [LocalSmsNotificationsData] */
class LocalSmsNotificationsDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LocalSmsNotificationsData?>() {

    /**
     * The order of these names fixes the indices 0, 1 and 2 that selectName returns in fromJson,
     * so reordering them without changing the when branches would swap fields.
     */
    private val options = JsonReader.Options.of("country_code", "isd_code", "phone_number")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "countryCode")

    override fun fromJson(reader: JsonReader): LocalSmsNotificationsData {
        reader.beginObject()

        var countryCodeValue : String? = null
        var isdCodeValue : String? = null
        var phoneNumberValue : String? = null

        while (reader.hasNext()) {
            // An unknown key gives -1, and skipName consumes it while skipValue consumes its
            // value, so {"extra":1} is ignored. A repeated known key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> countryCodeValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode", "country_code", reader)
                1 -> isdCodeValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isdCode", "isd_code", reader)
                2 -> phoneNumberValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber", "phone_number", reader)
            }
        }

        reader.endObject()

        return LocalSmsNotificationsData(
            countryCodeValue ?: throw Util.missingProperty("countryCode", "country_code", reader),
            isdCodeValue ?: throw Util.missingProperty("isdCode", "isd_code", reader),
            phoneNumberValue ?: throw Util.missingProperty("phoneNumber", "phone_number", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LocalSmsNotificationsData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("country_code")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("isd_code")
        stringAdapter.toJson(writer, value.isdCode)
        writer.name("phone_number")
        stringAdapter.toJson(writer, value.phoneNumber)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LocalSmsNotificationsData)"

}
