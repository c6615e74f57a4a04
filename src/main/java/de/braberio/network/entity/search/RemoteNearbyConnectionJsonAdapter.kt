/*
 * Serializes RemoteNearbyConnection as a JSON object whose from and to values are nested city
 * objects and whose search_result is an Int. Both nested values pass through one adapter that
 * Moshi supplies for RemoteNearbyCity, so each nested object follows that adapter's own key and
 * null rules. fromJson scans the keys into nullable locals, skips unknown ones, and builds the
 * connection only after endObject. toJson writes from, to and search_result in that order.
 */
package de.braberio.network.entity.search

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RemoteNearbyConnectionJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteNearbyConnection>() {

	private val options: Options = Options.of("from", "to", "search_result")

	/**
	 * One instance decodes and encodes both from and to.
	 */
	private val cityAdapter: JsonAdapter<RemoteNearbyCity> = moshi.adapter(RemoteNearbyCity::class.java, emptySet(), "from")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "searchResult")

	override fun fromJson(reader: JsonReader): RemoteNearbyConnection {
		var from: RemoteNearbyCity? = null

		var to: RemoteNearbyCity? = null

		var searchResult: Int? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					from = cityAdapter.fromJson(reader)
						?: throw unexpectedNull("from", "from", reader)
				}

				1 -> {
					to = cityAdapter.fromJson(reader) ?: throw unexpectedNull("to", "to", reader)
				}

				2 -> {
					// search_result maps to the property searchResult, and the error carries both
					// names so either side can be traced.
					searchResult = intAdapter.fromJson(reader)
						?: throw unexpectedNull("searchResult", "search_result", reader)
				}

				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return RemoteNearbyConnection(
			from = from
				?: throw missingProperty("from", "from", reader),
			to = to
				?: throw missingProperty("to", "to", reader),
			searchResult = searchResult
				?: throw missingProperty("searchResult", "search_result", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: RemoteNearbyConnection?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("from")
		cityAdapter.toJson(writer, value_.from)
		writer.name("to")
		cityAdapter.toJson(writer, value_.to)
		writer.name("search_result")
		intAdapter.toJson(writer, value_.searchResult)
		writer.endObject()
	}

	/**
	 * The capacity of 44 is 21 for the prefix, plus 22 for RemoteNearbyConnection, plus 1 for the
	 * closing parenthesis.
	 */
	override fun toString(): String = buildString(44) {
		append("GeneratedJsonAdapter(").append("RemoteNearbyConnection")
		append(')')
	}
}
