/*
 * Maps RemoteNearbyCity to and from a JSON object keyed id, name and distance. Moshi supplies
 * primitive long and float adapters for the numeric fields and a String adapter for name. fromJson
 * gathers values by option index into nullable boxed locals and skips unknown keys. It checks that
 * every key was present only after the object closes. toJson emits the three keys in declaration
 * order.
 */
package de.braberio.network.entity.search

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RemoteNearbyCityJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteNearbyCity>() {

	private val options: Options = Options.of("id", "name", "distance")

	private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

	private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "distance")

	override fun fromJson(reader: JsonReader): RemoteNearbyCity {
		// Boxed nullable locals let the code tell a key not yet seen apart from a real 0 or 0.0f.
		var id: Long? = null

		var name: String? = null

		var distance: Float? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
				}

				1 -> {
					name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
				}

				2 -> {
					distance = floatAdapter.fromJson(reader)
						?: throw unexpectedNull("distance", "distance", reader)
				}

				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// A missing key throws missingProperty even for the numeric fields, so a default of 0 is
		// never filled in.
		return RemoteNearbyCity(
			id = id
				?: throw missingProperty("id", "id", reader),
			name = name
				?: throw missingProperty("name", "name", reader),
			distance = distance
				?: throw missingProperty("distance", "distance", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: RemoteNearbyCity?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("id")
		longAdapter.toJson(writer, value_.id)
		writer.name("name")
		stringAdapter.toJson(writer, value_.name)
		writer.name("distance")
		floatAdapter.toJson(writer, value_.distance)
		writer.endObject()
	}

	/**
	 * The capacity of 38 is 21 for the prefix, plus 16 for RemoteNearbyCity, plus 1 for the
	 * closing parenthesis.
	 */
	override fun toString(): String = buildString(38) {
		append("GeneratedJsonAdapter(").append("RemoteNearbyCity")
		append(')')
	}
}
