/*
 * Reads and writes RemoteLink as a JSON object with string keys href and rel, and one shared
 * String adapter handles both. fromJson collects values in nullable locals while it scans the keys
 * and skips unknown ones. It builds the link only after endObject. toJson writes href, then rel.
 */
package de.braberio.network.entity.search

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RemoteLinkJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteLink>() {

	private val options: Options = Options.of("href", "rel")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "href")

	override fun fromJson(reader: JsonReader): RemoteLink {
		var href: String? = null

		var rel: String? = null

		reader.beginObject()
		while (reader.hasNext()) {
			// selectName returns 0 for href, 1 for rel, and -1 for any other key.
			when (reader.selectName(options)) {
				0 -> {
					href = stringAdapter.fromJson(reader)
						?: throw unexpectedNull("href", "href", reader)
				}

				1 -> {
					rel = stringAdapter.fromJson(reader)
						?: throw unexpectedNull("rel", "rel", reader)
				}

				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// This throws when either key was absent, while a JSON null has already thrown during the
		// scan.
		return RemoteLink(
			href = href
				?: throw missingProperty("href", "href", reader),
			rel = rel
				?: throw missingProperty("rel", "rel", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: RemoteLink?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("href")
		stringAdapter.toJson(writer, value_.href)
		writer.name("rel")
		stringAdapter.toJson(writer, value_.rel)
		writer.endObject()
	}

	/**
	 * The capacity of 32 is the 21-character prefix, plus 10 for RemoteLink, plus 1 for the
	 * closing parenthesis.
	 */
	override fun toString(): String = buildString(32) {
		append("GeneratedJsonAdapter(").append("RemoteLink")
		append(')')
	}
}
