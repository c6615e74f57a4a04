/*
 * Converts BrowserInfo to and from JSON. fromJson matches each key by index against options and
 * keeps each value in a local. If max_version was present, it calls the primary constructor.
 * Otherwise it calls Kotlin's synthetic defaults constructor through reflection, so the declared
 * default for maxVersion applies. That reflective constructor is looked up once and kept in
 * cachedConstructor for later calls. toJson always writes all three keys.
 */
package de.braberio.trusted.entity

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options

class BrowserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<BrowserInfo>() {
    /**
     * The order fixes the indexes that selectName returns: 0 for packages, 1 for min_version and 2
     * for max_version, matching the when branches below.
     */
    private val options: Options = Options.of("packages", "min_version", "max_version")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "packages")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "minVersion")
    override fun toString(): String = "GeneratedJsonAdapter(BrowserInfo)"

    /**
     * No lock guards this cache, so threads that race may each do the lookup and each store an
     * equivalent constructor.
     */
    @Volatile
    private var cachedConstructor: Constructor<BrowserInfo>? = null
    override fun fromJson(reader: JsonReader): BrowserInfo? = with(reader) {
        // Defaults mask for the synthetic constructor: -1 has every bit set, so bit 2 tells it to
        // use the default for maxVersion.
        var i = -1
        // Placeholder only: when max_version is absent, the synthetic constructor ignores this 0
        // in favour of Int.MAX_VALUE.
        var maxVersion: Int = 0
        var packages: List<String>? = null
        var minVersion: Int? = null
        beginObject()
        while (hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (selectName(options)) {
                // An explicit JSON null throws unexpectedNull at once, while a key that is missing
                // is reported after the loop as missingProperty.
                0 -> packages = listOfStringAdapter.fromJson(this)
                    ?: throw Util.unexpectedNull(
                        "packages",
                        "packages",
                        this
                    )

                1 -> minVersion = intAdapter.fromJson(this)
                    ?: throw Util.unexpectedNull(
                        "minVersion",
                        "min_version",
                        this
                    )

                2 -> {
                    maxVersion = intAdapter.fromJson(this)
                        ?: throw Util.unexpectedNull(
                            "maxVersion",
                            "max_version",
                            this
                        )
                    i = -5
                }

                -1 -> {
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // -5 means max_version was read, so no default value is needed
        if (i == -5) {
            BrowserInfo(
                packages = packages ?: throw Util.missingProperty(
                    "packages",
                    "packages",
                    this
                ),
                minVersion = minVersion ?: throw Util.missingProperty(
                    "minVersion",
                    "min_version",
                    this
                ),
                maxVersion = maxVersion
            )
        } else {
            var constructor: Constructor<BrowserInfo>? = this@BrowserInfoJsonAdapter.cachedConstructor
            if (constructor == null) {
                constructor =
                    BrowserInfo::class.java.getDeclaredConstructor(
                        MutableList::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                this@BrowserInfoJsonAdapter.cachedConstructor = constructor
            }
            // Arguments are checked in order, so a missing packages throws before minVersion is
            // checked. With i still -1, maxVersion comes out as Int.MAX_VALUE, not 0.
            constructor.newInstance(
                packages ?: throw Util.missingProperty(
                    "packages",
                    "packages",
                    this
                ),
                minVersion ?: throw Util.missingProperty(
                    "minVersion",
                    "min_version",
                    this
                ),
                maxVersion,
                i,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BrowserInfo?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("packages")
        listOfStringAdapter.toJson(writer, value.packages)
        writer.name("min_version")
        intAdapter.toJson(writer, value.minVersion)
        // max_version is written even when it holds the default, so the output always carries the
        // key and reads back through the primary constructor.
        writer.name("max_version")
        intAdapter.toJson(writer, value.maxVersion)
        writer.endObject()
    }
}
