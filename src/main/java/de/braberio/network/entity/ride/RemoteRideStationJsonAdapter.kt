/*
 * Converts RemoteRideStation to and from a JSON object whose four keys, uuid, name, latitude and
 * longitude, must all be present and non-null. Two delegate adapters from Moshi cover the fields:
 * one for strings and one for primitive doubles. fromJson collects values in any key order and
 * skips unknown keys before checking for missing ones, and toJson writes the four keys in a fixed
 * order.
 */
package de.braberio.network.entity.ride

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("DEPRECATION", "ArrayInDataClass", "EqualsOrHashCode", "KotlinRedundantDiagnosticSuppress", "LocalVariableName", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "RedundantExplicitType", "RedundantVisibilityModifier", "UNCHECKED_CAST", "REDUNDANT_PROJECTION", "USELESS_CAST")
public class RemoteRideStationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteRideStation>() {
    /**
     * Indices 0 to 3 line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "latitude", "longitude")

    /**
     * Shared by uuid and name, which are both non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "uuid")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, setOf(), "latitude")

    public override fun fromJson(reader: JsonReader): RemoteRideStation {
        var uuid: String? = null
        var name: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("uuid", "uuid",
                        reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name",
                        reader)
                // A null from the delegate fails at once with unexpectedNull, before the rest of
                // the object is read.
                2 -> latitude = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("latitude",
                        "latitude", reader)
                3 -> longitude = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("longitude",
                        "longitude", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in argument order, so an object holding only uuid and name reports latitude
        // as missing, not longitude.
        return RemoteRideStation(
            uuid = uuid ?: throw missingProperty("uuid", "uuid", reader),
            name = name ?: throw missingProperty("name", "name", reader),
            latitude = latitude ?: throw missingProperty("latitude", "latitude", reader),
            longitude = longitude ?: throw missingProperty("longitude", "longitude", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: RemoteRideStation?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, `value`.uuid)

        writer.name("name")
        stringAdapter.toJson(writer, `value`.name)

        writer.name("latitude")
        doubleAdapter.toJson(writer, `value`.latitude)

        writer.name("longitude")
        doubleAdapter.toJson(writer, `value`.longitude)

        writer.endObject()
    }

    /**
     * 39 = 21 for the prefix + 17 for RemoteRideStation + 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("RemoteRideStation").append(')') }
}
