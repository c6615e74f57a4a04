/*
 * Maps RemoteAutoCompleteStation to and from JSON. Nested objects are delegated to the adapters
 * Moshi supplies for each type. fromJson walks the object once and routes each known key by its
 * position in OPTIONS. Unknown keys are skipped, and a repeated key keeps its last value. Nine
 * properties are required: an explicit JSON null fails inside the loop, and an absent key fails
 * after endObject. distance and airport are optional and stay null when missing. toJson writes all
 * eleven keys in the order of OPTIONS.
 */
package de.braberio.network.entity.station

import de.braberio.network.entity.caldalio.RemoteCoordinates

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class RemoteAutoCompleteStationJsonAdapter(moshi: Moshi) :
        JsonAdapter<RemoteAutoCompleteStation>() {
    /**
     * The when branches rely on these positions, for example importance_order at 3 and airport at
     * 10. Inserting or reordering a name means renumbering the branches.
     */
    private val OPTIONS: JsonReader.Options = JsonReader.Options.of(
            "name",
            "slug",
            "id",
            "importance_order",
            "distance",
            "address",
            "zipcode",
            "city",
            "country",
            "location",
            "airport"
    )

    /**
     * Shared by name, slug, id, address and zipcode. The "name" label only identifies the first of
     * them.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "importanceOrder")

    /**
     * The boxed Double type lets this adapter yield null for a JSON null, which distance accepts.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "distance")

    private val cityAdapter: JsonAdapter<RemoteAutoCompleteCity> =
        moshi.adapter(RemoteAutoCompleteCity::class.java, emptySet(), "city")

    private val countryAdapter: JsonAdapter<RemoteAutoCompleteCountry> =
        moshi.adapter(RemoteAutoCompleteCountry::class.java, emptySet(), "country")

    private val coordinatesAdapter: JsonAdapter<RemoteCoordinates> =
        moshi.adapter(RemoteCoordinates::class.java, emptySet(), "location")

    /**
     * Declared as the non-null type, yet its result is assigned without a null check. This makes
     * airport the second optional field.
     */
    private val airportAdapter: JsonAdapter<RemoteAirport> =
        moshi.adapter(RemoteAirport::class.java, emptySet(), "airport")

    public override fun fromJson(reader: JsonReader): RemoteAutoCompleteStation {
        var name: String? = null
        var slug: String? = null
        var id: String? = null
        var importanceOrder: Int? = null
        var distance: Double? = null
        var address: String? = null
        var zipCode: String? = null
        var city: RemoteAutoCompleteCity? = null
        var country: RemoteAutoCompleteCountry? = null
        var location: RemoteCoordinates? = null
        var airport: RemoteAirport? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(OPTIONS)) {
                0 -> name = stringAdapter.fromJson(reader) ?:
                    throw unexpectedNull("name", "name", reader)
                1 -> slug = stringAdapter.fromJson(reader) ?:
                    throw unexpectedNull("slug", "slug", reader)
                2 -> id = stringAdapter.fromJson(reader) ?:
                    throw unexpectedNull("id", "id", reader)
                // importance_order uses the primitive int adapter. A null result is still guarded
                // like the other required fields.
                3 -> importanceOrder = intAdapter.fromJson(reader) ?: throw unexpectedNull("importanceOrder", "importance_order", reader)
                // distance is never null-checked. A JSON null here also replaces any value read
                // earlier for a repeated key.
                4 -> distance = nullableDoubleAdapter.fromJson(reader)
                5 -> address = stringAdapter.fromJson(reader) ?:
                    throw unexpectedNull("address", "address", reader)
                6 -> zipCode = stringAdapter.fromJson(reader) ?:
                    throw unexpectedNull("zipCode", "zipcode", reader)
                // The nested objects are parsed by their own adapters. A failure inside them
                // propagates out of this call.
                7 -> city = cityAdapter.fromJson(reader) ?:
                    throw unexpectedNull("city", "city", reader)
                8 -> country = countryAdapter.fromJson(reader) ?:
                    throw unexpectedNull("country", "country", reader)
                9 -> location = coordinatesAdapter.fromJson(reader) ?:
                    throw unexpectedNull("location", "location", reader)
                // Like distance, airport accepts whatever its adapter returns, including null.
                10 -> airport = airportAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names need both calls: skipName consumes the key and skipValue
                    // consumes its value, even a nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required fields are verified only here. For example, a JSON object lacking zipcode is
        // read to the end and then throws missingProperty("zipCode", "zipcode").
        return RemoteAutoCompleteStation(
                name = name ?: throw missingProperty("name", "name", reader),
                slug = slug ?: throw missingProperty("slug", "slug", reader),
                id = id ?: throw missingProperty("id", "id", reader),
                importanceOrder = importanceOrder ?: throw missingProperty("importanceOrder", "importance_order", reader),
                distance = distance,
                address = address ?: throw missingProperty("address", "address", reader),
                zipCode = zipCode ?: throw missingProperty("zipCode", "zipcode", reader),
                city = city ?: throw missingProperty("city", "city", reader),
                country = country ?: throw missingProperty("country", "country", reader),
                location = location ?: throw missingProperty("location", "location", reader),
                airport = airport,
        )
    }

    /**
     * The null guard covers only the top-level value. Nullable fields inside are handed to their
     * adapters as they are.
     */
    public override fun toJson(writer: JsonWriter, value_: RemoteAutoCompleteStation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("importance_order")
        intAdapter.toJson(writer, value_.importanceOrder)
        writer.name("distance")
        // A null distance is passed to the adapter as null. How it appears depends on the writer's
        // null settings.
        nullableDoubleAdapter.toJson(writer, value_.distance)
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("zipcode")
        stringAdapter.toJson(writer, value_.zipCode)
        writer.name("city")
        cityAdapter.toJson(writer, value_.city)
        writer.name("country")
        countryAdapter.toJson(writer, value_.country)
        writer.name("location")
        coordinatesAdapter.toJson(writer, value_.location)
        writer.name("airport")
        airportAdapter.toJson(writer, value_.airport)
        writer.endObject()
    }

    /**
     * 47 = 21 for the prefix, 25 for the class name and 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("RemoteAutoCompleteStation").append(')')
    }
}
