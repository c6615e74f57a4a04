/*
 * Converts DestinationCitiesRequestParams to and from a JSON object with the keys uuid,
 * boundingBox and language. fromJson reads the object key by key, matches each name against a
 * prebuilt options table and stores the value in a nullable local. It builds the data class only
 * after endObject, so the keys may arrive in any order. toJson writes the three keys in a fixed
 * order through one shared string adapter.
 */
package de.braberio.network.entity.caldalio

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DestinationCitiesRequestParamsJsonAdapter(moshi: Moshi) : JsonAdapter<DestinationCitiesRequestParams>() {

	/**
	 * The index order here must match the when branches in fromJson: uuid is 0, boundingBox 1 and
	 * language 2.
	 */
	private val options: Options = Options.of("uuid", "boundingBox", "language")

	/**
	 * Shared by all three fields; the uuid name passed here is only the field name Moshi reports
	 * if no adapter can be found.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

	override fun fromJson(reader: JsonReader): DestinationCitiesRequestParams {
		var uuid: String? = null
		var boundingBox: String? = null
		var language: String? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// An explicit JSON null for any of the three keys throws at once, before the
				// missing-property checks run.
				0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
				1 -> boundingBox = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("boundingBox", "boundingBox", reader)
				2 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language", "language", reader)
				-1 -> {
					// Unknown keys and their values, even nested objects, are skipped without
					// error.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// A key that never appeared leaves its local null and throws here; for example
		// {"uuid":"a","language":"en"} fails on boundingBox.
		return DestinationCitiesRequestParams(
			uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
			boundingBox = boundingBox ?: throw Util.missingProperty("boundingBox", "boundingBox", reader),
			language = language ?: throw Util.missingProperty("language", "language", reader),
		)
	}

	override fun toJson(writer: JsonWriter, value: DestinationCitiesRequestParams?) {
		if (value == null) {
			// Null is rejected here; wrapping the adapter with nullSafe() makes Moshi write JSON
			// null instead.
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("uuid")
		stringAdapter.toJson(writer, value.uuid)
		writer.name("boundingBox")
		stringAdapter.toJson(writer, value.boundingBox)
		writer.name("language")
		stringAdapter.toJson(writer, value.language)
		writer.endObject()
	}

	override fun toString(): String = buildString(52) {
		append("GeneratedJsonAdapter(")
		append("DestinationCitiesRequestParams")
		append(')')
	}
}
