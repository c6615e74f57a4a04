/*
 * Reads and writes DestinationCitiesResponse as a JSON object whose single key, result, holds an
 * array of cities. Parsing and writing of each element is delegated to a List<RemoteCity> adapter,
 * which resolves each element through the adapter Moshi finds for RemoteCity. Any other keys in
 * the object are skipped.
 */
package de.braberio.network.entity.caldalio

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class DestinationCitiesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DestinationCitiesResponse>() {

	private val options: Options = Options.of("result")

	/**
	 * Built as a parameterized List<RemoteCity> type so Moshi knows the element type despite
	 * erasure; an empty array yields an empty list.
	 */
	private val cityResultsAdapter: JsonAdapter<List<RemoteCity>> = moshi.adapter(
		Types.newParameterizedType(
			List::class.java,
			RemoteCity::class.java,
		),
		emptySet(),
		"cityResults",
	)

	override fun fromJson(reader: JsonReader): DestinationCitiesResponse {
		var cityResults: List<RemoteCity>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// JSON null for result throws here, whereas an empty array is accepted.
				0 -> cityResults = cityResultsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cityResults", "result", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// If result never appeared, construction fails with a missing-property error naming both
		// cityResults and result.
		return DestinationCitiesResponse(
			cityResults = cityResults ?: throw Util.missingProperty("cityResults", "result", reader),
		)
	}

	override fun toJson(writer: JsonWriter, value: DestinationCitiesResponse?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("result")
		cityResultsAdapter.toJson(writer, value.cityResults)
		writer.endObject()
	}

	override fun toString(): String = buildString(47) {
		append("GeneratedJsonAdapter(")
		append("DestinationCitiesResponse")
		append(')')
	}
}
