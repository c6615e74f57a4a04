/*
 * Converts ActiveBrowser to and from a JSON object with Moshi. fromJson reads keys in any order,
 * matches each against options and keeps each value in a nullable local. After the closing brace
 * it builds the object and throws if any of the four keys was absent. toJson writes browser,
 * version_code, version_name and default in that fixed order. One string adapter serves both
 * browser and version_name.
 */
package de.braberio.trusted.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class ActiveBrowserJsonAdapter(moshi: Moshi) : JsonAdapter<ActiveBrowser>() {
    /**
     * The indices follow this order: browser is 0, version_code is 1, version_name is 2, default
     * is 3. The when branches in fromJson depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("browser", "version_code",
            "version_name", "default")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "packageName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "versionCode")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isDefault")

    /**
     * The capacity of 35 matches the result: 21 characters of prefix, 13 for ActiveBrowser and 1
     * for the parenthesis.
     */
    public override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("ActiveBrowser").append(')') }

    public override fun fromJson(reader: JsonReader): ActiveBrowser {
        var packageName: String? = null
        var versionCode: Int? = null
        var versionName: String? = null
        var isDefault: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options returns -1, and its name and value are skipped. Extra fields
            // such as "extra": 1 therefore never make the read fail.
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
                    // An explicit null throws here and names the key. If a key appears twice, the
                    // later value is kept.
                    isDefault = booleanAdapter.fromJson(reader) ?:
                        throw unexpectedNull("isDefault", "default", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are checked only at this point, so a missing default throws missingProperty
        // naming isDefault and default.
        return ActiveBrowser(
            packageName = packageName ?: throw missingProperty("packageName", "browser", reader),
            versionCode = versionCode ?: throw missingProperty("versionCode", "version_code",
                    reader),
            versionName = versionName ?: throw missingProperty("versionName", "version_name",
                    reader),
            isDefault = isDefault ?: throw missingProperty("isDefault", "default", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: ActiveBrowser?): Unit {
        // To write a null, this adapter must be wrapped with nullSafe. Without the wrapper, a null
        // throws here.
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
        writer.endObject()
    }
}
