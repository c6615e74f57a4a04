/*
 * Converts RemoteDeviation to and from a JSON object whose three keys are all required. The Moshi
 * instance supplies one delegate adapter per field type when this adapter is built. fromJson reads
 * keys in any order and skips unknown ones, and toJson writes the three keys in a fixed order.
 */
package de.braberio.network.entity.ride

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import deviation.DeviationClass
import deviation.DeviationType

@Suppress("DEPRECATION", "ArrayInDataClass", "EqualsOrHashCode", "KotlinRedundantDiagnosticSuppress", "LocalVariableName", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "RedundantExplicitType", "RedundantVisibilityModifier", "UNCHECKED_CAST", "REDUNDANT_PROJECTION", "USELESS_CAST")
public class RemoteDeviationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteDeviation>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the 0, 1 and
     * 2 branches in fromJson; a key not listed gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviation_seconds", "deviation_class",
        "deviation_type")

    /**
     * Uses the primitive long type, matching the non-null seconds field.
     */
    private val secondsAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, setOf(), "seconds")

    private val deviationClassAdapter: JsonAdapter<DeviationClass> =
        moshi.adapter(DeviationClass::class.java, setOf(), "deviationClass")

    private val deviationTypeAdapter: JsonAdapter<DeviationType> =
        moshi.adapter(DeviationType::class.java, setOf(), "deviationType")

    public override fun fromJson(reader: JsonReader): RemoteDeviation {
        var seconds: Long? = null
        var deviationClass: DeviationClass? = null
        var deviationType: DeviationType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and a null result throws
                // unexpectedNull, which names both the property and the key.
                0 -> seconds =
                    secondsAdapter.fromJson(reader) ?: throw unexpectedNull("seconds",
                        "deviation_seconds", reader)
                1 -> deviationClass =
                    deviationClassAdapter.fromJson(reader) ?: throw unexpectedNull("deviationClass",
                        "deviation_class", reader)
                2 -> deviationType =
                    deviationTypeAdapter.fromJson(reader) ?: throw unexpectedNull("deviationType",
                        "deviation_type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed, or the next selectName would
                    // land on the unread value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked only after the whole object is read, and in argument order, so
        // an object holding only deviation_class is reported as missing deviation_seconds.
        return RemoteDeviation(
            seconds = seconds ?: throw missingProperty("seconds", "deviation_seconds", reader),
            deviationClass = deviationClass ?: throw missingProperty("deviationClass",
                    "deviation_class", reader),
            deviationType = deviationType ?: throw missingProperty("deviationType",
                    "deviation_type", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: RemoteDeviation?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("deviation_seconds")
        secondsAdapter.toJson(writer, `value`.seconds)

        writer.name("deviation_class")
        deviationClassAdapter.toJson(writer, `value`.deviationClass)

        writer.name("deviation_type")
        deviationTypeAdapter.toJson(writer, `value`.deviationType)

        writer.endObject()
    }

    /**
     * The capacity 37 is the exact length of the result: 21 characters of prefix, 15 for
     * RemoteDeviation and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RemoteDeviation").append(')') }
}
