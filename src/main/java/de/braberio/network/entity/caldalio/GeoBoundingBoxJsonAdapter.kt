/*
 * Maps GeoBoundingBox to a JSON object with top_left and bottom_right, each a nested coordinates
 * object. Both corners go through one RemoteCoordinates adapter, so that type's lat/lon rules
 * apply to each corner. Keys may arrive in any order, but both must be present and non-null before
 * the box is built.
 */
package de.braberio.network.entity.caldalio

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GeoBoundingBoxJsonAdapter(moshi: Moshi) : JsonAdapter<GeoBoundingBox>() {

	private val options: Options = Options.of("top_left", "bottom_right")

	/**
	 * Reused for both corners; the topLeft name only labels lookup errors.
	 */
	private val coordinatesAdapter: JsonAdapter<RemoteCoordinates> = moshi.adapter(
		RemoteCoordinates::class.java,
		emptySet(),
		"topLeft",
	)

	override fun fromJson(reader: JsonReader): GeoBoundingBox {
		var topLeft: RemoteCoordinates? = null
		var bottomRight: RemoteCoordinates? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A corner given as JSON null throws immediately, reporting the Kotlin name
				// topLeft and the JSON name top_left.
				0 -> topLeft = coordinatesAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("topLeft", "top_left", reader)
				1 -> bottomRight = coordinatesAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("bottomRight", "bottom_right", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return GeoBoundingBox(
			topLeft = topLeft ?: throw Util.missingProperty("topLeft", "top_left", reader),
			bottomRight = bottomRight ?: throw Util.missingProperty("bottomRight", "bottom_right", reader),
		)
	}

	override fun toJson(writer: JsonWriter, value: GeoBoundingBox?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("top_left")
		// Always writes top_left before bottom_right, whatever order the input used.
		coordinatesAdapter.toJson(writer, value.topLeft)
		writer.name("bottom_right")
		coordinatesAdapter.toJson(writer, value.bottomRight)
		writer.endObject()
	}

	override fun toString(): String = buildString(36) {
		append("GeneratedJsonAdapter(")
		append("GeoBoundingBox")
		append(')')
	}
}
