/*
 * Reads and writes one currency entry as a JSON object with the keys code, icu_format and
 * icu_format_html, mapping the last two onto the format and htmlFormat properties of
 * LocalCurrency. A single String adapter from Moshi handles all three values. fromJson collects
 * them in nullable locals and constructs LocalCurrency only once the object is closed, and toJson
 * writes them back under the same keys.
 */
package de.braberio.storage.entity.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** ADAPTER for [LocalCurrency] */
class LocalCurrencyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LocalCurrency?>() {

    private val options = JsonReader.Options.of("code", "icu_format", "icu_format_html")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): LocalCurrency {
        reader.beginObject()

        var codeValue : String? = null
        var formatValue : String? = null
        var htmlFormatValue : String? = null

        while (reader.hasNext()) {
            // Index 1 maps icu_format to formatValue and index 2 maps icu_format_html to
            // htmlFormatValue, so for those two the JSON key and the property name differ. -1
            // skips an unknown key together with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    codeValue =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("code", "code", reader)

                1 ->
                    formatValue =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("format", "icu_format", reader)

                2 ->
                    htmlFormatValue =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("htmlFormat", "icu_format_html", reader)
            }
        }

        reader.endObject()

        // All three keys are mandatory: {"code":"EUR","icu_format":"x"} ends the loop with
        // htmlFormatValue still null and throws missingProperty naming htmlFormat and
        // icu_format_html.
        return LocalCurrency(
            codeValue ?: throw Util.missingProperty("code", "code", reader),
            formatValue ?: throw Util.missingProperty("format", "icu_format", reader),
            htmlFormatValue ?: throw Util.missingProperty("htmlFormat", "icu_format_html", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: LocalCurrency?,
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("icu_format")
        stringAdapter.toJson(writer, value.format)
        writer.name("icu_format_html")
        stringAdapter.toJson(writer, value.htmlFormat)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LocalCurrency)"
}
