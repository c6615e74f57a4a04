/*
 * Converts RemoteCity to and from JSON. The coordinates live under location, the country code
 * under country and the subdivision code under subdivision. fromJson collects each of the seven
 * keys into a nullable local while scanning the object in any order, then builds the city once the
 * object is closed. The string fields share one adapter, id uses a primitive long adapter, and
 * location is delegated to the RemoteCoordinates adapter. Only subdivision may be null or absent;
 * every other key must be present and non-null.
 */
package de.braberio.network.entity.caldalio

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RemoteCityJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteCity>() {

	/**
	 * Positions 0 to 6 must line up with the branches of the when in fromJson.
	 */
	private val options: Options = Options.of("uuid", "id", "name", "location", "slug", "country", "subdivision")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

	/**
	 * Uses the primitive long type, so a JSON number with a fraction, such as 3.5, is rejected by
	 * the reader instead of being truncated.
	 */
	private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

	private val coordinatesAdapter: JsonAdapter<RemoteCoordinates> = moshi.adapter(
		RemoteCoordinates::class.java,
		emptySet(),
		"coordinates",
	)

	/**
	 * Declared as String? so a null result is stored as it is, unlike the required string fields,
	 * which throw on null.
	 */
	private val subdivisionCodeAdapter: JsonAdapter<String?> = moshi.adapter(
		String::class.java,
		emptySet(),
		"subdivisionCode",
	)

	override fun fromJson(reader: JsonReader): RemoteCity {
		var uuid: String? = null
		var id: Long? = null
		var name: String? = null
		var coordinates: RemoteCoordinates? = null
		var slug: String? = null
		var countryCode: String? = null
		var subdivisionCode: String? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
				1 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
				2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
				// The JSON key location fills the coordinates property, so errors report both
				// names.
				3 -> coordinates = coordinatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coordinates", "location", reader)
				4 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
				5 -> countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode", "country", reader)
				// There is no null check here: JSON null and a missing subdivision key both leave
				// subdivisionCode null.
				6 -> subdivisionCode = subdivisionCodeAdapter.fromJson(reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Missing required keys throw in argument order, so if both uuid and id are absent the
		// error names uuid.
		return RemoteCity(
			uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
			id = id ?: throw Util.missingProperty("id", "id", reader),
			name = name ?: throw Util.missingProperty("name", "name", reader),
			coordinates = coordinates ?: throw Util.missingProperty("coordinates", "location", reader),
			slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
			countryCode = countryCode ?: throw Util.missingProperty("countryCode", "country", reader),
			subdivisionCode = subdivisionCode,
		)
	}

	override fun toJson(writer: JsonWriter, value: RemoteCity?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("uuid")
		stringAdapter.toJson(writer, value.uuid)
		writer.name("id")
		longAdapter.toJson(writer, value.id)
		writer.name("name")
		stringAdapter.toJson(writer, value.name)
		writer.name("location")
		// Nested coordinates are written as an object under location through the coordinates
		// adapter.
		coordinatesAdapter.toJson(writer, value.coordinates)
		writer.name("slug")
		stringAdapter.toJson(writer, value.slug)
		writer.name("country")
		stringAdapter.toJson(writer, value.countryCode)
		writer.name("subdivision")
		subdivisionCodeAdapter.toJson(writer, value.subdivisionCode)
		writer.endObject()
	}

	override fun toString(): String = buildString(32) {
		append("GeneratedJsonAdapter(")
		append("RemoteCity")
		append(')')
	}
}
