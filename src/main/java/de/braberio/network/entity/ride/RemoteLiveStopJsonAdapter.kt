/*
 * Reads and writes RemoteLiveStop as a JSON object through delegate adapters taken from Moshi when
 * this adapter is built. stop_sequence and stop_uuid are required and non-null, while platform,
 * arrival and departure may be absent or null and then stay null. toJson names all five keys in a
 * fixed order.
 */
package de.braberio.network.entity.ride

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("DEPRECATION", "ArrayInDataClass", "EqualsOrHashCode", "KotlinRedundantDiagnosticSuppress", "LocalVariableName", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "RedundantExplicitType", "RedundantVisibilityModifier", "UNCHECKED_CAST", "REDUNDANT_PROJECTION", "USELESS_CAST")
public class RemoteLiveStopJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteLiveStop>() {
    /**
     * Indices 0 to 4 here are the branch numbers in fromJson, so adding or reordering a key means
     * changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("stop_sequence", "stop_uuid", "platform",
        "arrival", "departure")

    private val sequenceAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, setOf(), "sequence")

    private val stopUuidAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "stopUuid")

    private val platformAdapter: JsonAdapter<RemotePlatform> =
        moshi.adapter(RemotePlatform::class.java, setOf(), "platform")

    /**
     * One adapter serves both arrival and departure, since both fields are RemoteDeviation
     * objects.
     */
    private val deviationAdapter: JsonAdapter<RemoteDeviation> =
        moshi.adapter(RemoteDeviation::class.java, setOf(), "arrivalDeviation")

    public override fun fromJson(reader: JsonReader): RemoteLiveStop {
        var sequence: Int? = null
        var stopUuid: String? = null
        var platform: RemotePlatform? = null
        var arrivalDeviation: RemoteDeviation? = null
        var departureDeviation: RemoteDeviation? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sequence =
                    sequenceAdapter.fromJson(reader) ?: throw unexpectedNull("sequence",
                        "stop_sequence", reader)
                1 -> stopUuid =
                    stopUuidAdapter.fromJson(reader) ?: throw unexpectedNull("stopUuid", "stop_uuid",
                        reader)
                // Optional fields take the delegate's result as it is, with no null check, and a
                // missing key leaves the local at its initial null.
                2 -> platform = platformAdapter.fromJson(reader)
                3 -> arrivalDeviation = deviationAdapter.fromJson(reader)
                4 -> departureDeviation = deviationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a nested object or array in full, so an unknown key of
                    // any shape is passed over.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only sequence and stopUuid can throw missingProperty here; sequence is checked first, so
        // if both are absent the error names stop_sequence.
        return RemoteLiveStop(
            sequence = sequence ?: throw missingProperty("sequence", "stop_sequence", reader),
            stopUuid = stopUuid ?: throw missingProperty("stopUuid", "stop_uuid", reader),
            platform = platform,
            arrivalDeviation = arrivalDeviation,
            departureDeviation = departureDeviation
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: RemoteLiveStop?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("stop_sequence")
        sequenceAdapter.toJson(writer, `value`.sequence)

        writer.name("stop_uuid")
        stopUuidAdapter.toJson(writer, `value`.stopUuid)

        writer.name("platform")
        platformAdapter.toJson(writer, `value`.platform)

        writer.name("arrival")
        deviationAdapter.toJson(writer, `value`.arrivalDeviation)

        writer.name("departure")
        deviationAdapter.toJson(writer, `value`.departureDeviation)

        writer.endObject()
    }

    /**
     * 36 is the exact length: 21 for the prefix, 14 for RemoteLiveStop and 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("RemoteLiveStop").append(')') }
}
