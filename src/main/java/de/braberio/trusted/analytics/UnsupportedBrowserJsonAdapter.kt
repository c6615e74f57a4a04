/*
 * Converts UnsupportedBrowser to and from a JSON object with Moshi. fromJson reads the object once
 * and matches each key against options. It passes each value through one of three shared adapters
 * and keeps it in a nullable local. After the closing brace it builds the instance and throws if
 * any of the seven keys was absent. toJson writes all seven keys in declaration order, so the
 * output always has the same shape.
 */
package de.braberio.trusted.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class UnsupportedBrowserJsonAdapter(moshi: Moshi) : JsonAdapter<UnsupportedBrowser>() {
    /**
     * Each key's position in this list is the index that selectName returns, from 0 for browser to
     * 6 for has_post_message. Inserting a key shifts every later when branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("browser", "version_code",
            "version_name", "default", "has_cct", "has_twa", "has_post_message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "packageName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "versionCode")

    /**
     * One Boolean adapter serves four fields: default, has_cct, has_twa and has_post_message. None
     * of them has qualifier annotations that would need a separate adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isDefault")

    /**
     * The capacity of 40 is exact: 21 for the prefix, 18 for UnsupportedBrowser and 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("UnsupportedBrowser").append(')') }

    public override fun fromJson(reader: JsonReader): UnsupportedBrowser {
        var packageName: String? = null
        var versionCode: Int? = null
        var versionName: String? = null
        var isDefault: Boolean? = null
        var hasCct: Boolean? = null
        var hasTwa: Boolean? = null
        var hasPostMessage: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order. An unknown key returns -1 and is skipped along with
            // its value, so extra fields never make the read fail.
            when (reader.selectName(options)) {
                0 -> {
                    packageName = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("packageName", "browser", reader)
                }
                1 -> {
                    versionCode = intAdapter.fromJson(reader) ?: throw unexpectedNull("versionCode",
                            "version_code", reader)
                }
                2 -> {
                    versionName = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("versionName", "version_name", reader)
                }
                3 -> {
                    isDefault = booleanAdapter.fromJson(reader) ?:
                        throw unexpectedNull("isDefault", "default", reader)
                }
                4 -> {
                    // For example, has_cct: null throws unexpectedNull at once, naming hasCct and
                    // has_cct. Leaving has_cct out entirely only fails below.
                    hasCct = booleanAdapter.fromJson(reader) ?:
                        throw unexpectedNull("hasCct", "has_cct", reader)
                }
                5 -> {
                    hasTwa = booleanAdapter.fromJson(reader) ?:
                        throw unexpectedNull("hasTwa", "has_twa", reader)
                }
                6 -> {
                    hasPostMessage = booleanAdapter.fromJson(reader) ?:
                        throw unexpectedNull("hasPostMessage", "has_post_message", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each absent key throws missingProperty. Arguments are evaluated left to right, so the
        // first absent key is the one reported. For example, without version_code and has_twa, the
        // error names versionCode.
        return UnsupportedBrowser(
            packageName = packageName ?: throw missingProperty("packageName", "browser", reader),
            versionCode = versionCode ?: throw missingProperty("versionCode", "version_code",
                    reader),
            versionName = versionName ?: throw missingProperty("versionName", "version_name",
                    reader),
            isDefault = isDefault ?: throw missingProperty("isDefault", "default", reader),
            hasCct = hasCct ?: throw missingProperty("hasCct", "has_cct", reader),
            hasTwa = hasTwa ?: throw missingProperty("hasTwa", "has_twa", reader),
            hasPostMessage = hasPostMessage ?: throw missingProperty("hasPostMessage",
                    "has_post_message", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: UnsupportedBrowser?): Unit {
        // Callers that may hold null must wrap this adapter with nullSafe, which handles null
        // before this method is called.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("browser")
        stringAdapter.toJson(writer, value.packageName)
        writer.name("version_code")
        intAdapter.toJson(writer, value.versionCode)
        writer.name("version_name")
        stringAdapter.toJson(writer, value.versionName)
        writer.name("default")
        booleanAdapter.toJson(writer, value.isDefault)
        writer.name("has_cct")
        booleanAdapter.toJson(writer, value.hasCct)
        writer.name("has_twa")
        booleanAdapter.toJson(writer, value.hasTwa)
        writer.name("has_post_message")
        booleanAdapter.toJson(writer, value.hasPostMessage)
        writer.endObject()
    }
}
