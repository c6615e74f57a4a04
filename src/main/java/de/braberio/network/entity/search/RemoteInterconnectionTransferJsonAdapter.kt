/*
 * Converts RemoteInterconnectionTransfer to and from a JSON object keyed arrival, departure,
 * duration and station_name. fromJson walks the object once and matches each key to an index in
 * the options table. It hands each value to a field adapter supplied by Moshi and keeps the result
 * in a nullable local. The transfer is built only after endObject, once all four locals are set.
 * toJson writes the same four keys in a fixed order through the same adapters.
 */
package de.braberio.network.entity.search

import de.braberio.network.entity.RemoteDateTime
import de.braberio.network.entity.RemoteDuration
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RemoteInterconnectionTransferJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteInterconnectionTransfer>() {

	/**
	 * The indices 0 to 3 of these names are the branch numbers in fromJson's when, so reordering
	 * the names means reordering the branches.
	 */
	private val options: Options = Options.of("arrival", "departure", "duration", "station_name")

	/**
	 * This one adapter serves both arrival and departure.
	 */
	private val dateTimeAdapter: JsonAdapter<RemoteDateTime> = moshi.adapter(RemoteDateTime::class.java, emptySet(), "arrival")

	private val durationAdapter: JsonAdapter<RemoteDuration> = moshi.adapter(RemoteDuration::class.java, emptySet(), "duration")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "stationName")

	override fun fromJson(reader: JsonReader): RemoteInterconnectionTransfer {
		var arrival: RemoteDateTime? = null

		var departure: RemoteDateTime? = null

		var duration: RemoteDuration? = null

		var stationName: String? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// A repeated key overwrites the earlier value, and an explicit JSON null
					// throws instead of leaving the field unset.
					arrival = dateTimeAdapter.fromJson(reader)
						?: throw unexpectedNull("arrival", "arrival", reader)
				}

				1 -> {
					departure = dateTimeAdapter.fromJson(reader)
						?: throw unexpectedNull("departure", "departure", reader)
				}

				2 -> {
					duration = durationAdapter.fromJson(reader)
						?: throw unexpectedNull("duration", "duration", reader)
				}

				3 -> {
					stationName = stringAdapter.fromJson(reader)
						?: throw unexpectedNull("stationName", "station_name", reader)
				}

				-1 -> {
					// A key not in options is consumed together with its whole value, so the loop
					// stays aligned on the next name.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// If any of the four keys was absent, this throws missingProperty, which names both the
		// Kotlin property and the JSON key.
		return RemoteInterconnectionTransfer(
			arrival = arrival
				?: throw missingProperty("arrival", "arrival", reader),
			departure = departure
				?: throw missingProperty("departure", "departure", reader),
			duration = duration
				?: throw missingProperty("duration", "duration", reader),
			stationName = stationName
				?: throw missingProperty("stationName", "station_name", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: RemoteInterconnectionTransfer?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("arrival")
		dateTimeAdapter.toJson(writer, value_.arrival)
		writer.name("departure")
		dateTimeAdapter.toJson(writer, value_.departure)
		writer.name("duration")
		durationAdapter.toJson(writer, value_.duration)
		writer.name("station_name")
		stringAdapter.toJson(writer, value_.stationName)
		writer.endObject()
	}

	/**
	 * The capacity of 51 is 21 characters of prefix, plus 29 for the class name, plus 1 for the
	 * closing parenthesis.
	 */
	override fun toString(): String = buildString(51) {
		append("GeneratedJsonAdapter(").append("RemoteInterconnectionTransfer")
		append(')')
	}
}
