/*
 * Converts ForceUpdateConfigurationResponse to and from JSON by streaming one object key by key.
 * fromJson stores each recognized key in a nullable local and skips unknown keys. Only after the
 * object closes does it build the response, failing if any of the three values never appeared.
 * toJson writes the three keys in a fixed order. The adapters are built once in the constructor
 * and reused, and the Int adapter serves both version fields.
 */
package de.braberio.network.entity.forceupdate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ForceUpdateConfigurationResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ForceUpdateConfigurationResponse>() {
    /**
     * Key order fixes the indices selectName returns: min_sdk_version is 0, min_app_version 1 and
     * fallback_url 2.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("min_sdk_version", "min_app_version", "fallback_url")

    private val minSdkVersionAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "minSdkVersion")

    private val fallbackUrlAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "fallbackUrl")

    override fun fromJson(reader: JsonReader): ForceUpdateConfigurationResponse {
        // A null local means its key has not been read yet; a repeated key overwrites the earlier
        // value, so the last one wins.
        var minSdkVersion: Int? = null
        var minAppVersion: Int? = null
        var fallbackUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> minSdkVersion = minSdkVersionAdapter.fromJson(reader) ?: throw unexpectedNull("minSdkVersion", "min_sdk_version", reader)
                1 -> minAppVersion = minSdkVersionAdapter.fromJson(reader) ?: throw unexpectedNull("minAppVersion", "min_app_version", reader)
                2 -> fallbackUrl = fallbackUrlAdapter.fromJson(reader) ?: throw unexpectedNull("fallbackUrl", "fallback_url", reader)
                -1 -> {
                    // selectName returned -1 without consuming the name, so both the name and its
                    // whole value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ForceUpdateConfigurationResponse(
            minSdkVersion ?: throw missingProperty("minSdkVersion", "min_sdk_version", reader),
            minAppVersion ?: throw missingProperty("minAppVersion", "min_app_version", reader),
            fallbackUrl ?: throw missingProperty("fallbackUrl", "fallback_url", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ForceUpdateConfigurationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("min_sdk_version")
        minSdkVersionAdapter.toJson(writer, value.minSdkVersion)

        writer.name("min_app_version")
        minSdkVersionAdapter.toJson(writer, value.minAppVersion)

        writer.name("fallback_url")
        fallbackUrlAdapter.toJson(writer, value.fallbackUrl)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ForceUpdateConfigurationResponse)"
}
