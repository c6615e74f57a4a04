/*
 * Reads and writes RemoteCoordinates as a flat JSON object with the numbers lat and lon. Both
 * values go through one primitive double adapter. fromJson accepts the keys in any order, skips
 * unknown ones, and builds the pair only when both were seen with non-null values. The
 * bounding-box and city adapters delegate to this adapter for their nested points.
 */
package de.braberio.network.entity.caldalio

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RemoteCoordinatesJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteCoordinates>() {

	private val options: Options = Options.of("lat", "lon")

	/**
	 * Shared by latitude and longitude; values such as 52.5 or -13.4 parse directly, and the
	 * latitude label only names lookup errors.
	 */
	private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "latitude")

	override fun fromJson(reader: JsonReader): RemoteCoordinates {
		var latitude: Double? = null
		var longitude: Double? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A null lat throws, while 0.0 is a valid value and is kept.
				0 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "lat", reader)
				1 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "lon", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// With only lat present, as in {"lat":1.0}, this throws a missing-property error for
		// longitude.
		return RemoteCoordinates(
			latitude = latitude ?: throw Util.missingProperty("latitude", "lat", reader),
			longitude = longitude ?: throw Util.missingProperty("longitude", "lon", reader),
		)
	}

	override fun toJson(writer: JsonWriter, value: RemoteCoordinates?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("lat")
		doubleAdapter.toJson(writer, value.latitude)
		writer.name("lon")
		doubleAdapter.toJson(writer, value.longitude)
		writer.endObject()
	}

	override fun toString(): String = buildString(39) {
		append("GeneratedJsonAdapter(")
		append("RemoteCoordinates")
		append(')')
	}
}
