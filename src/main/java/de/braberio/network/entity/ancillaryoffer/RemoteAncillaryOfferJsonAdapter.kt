/*
 * Converts RemoteAncillaryOffer to and from JSON. Both text fields share one string adapter, the
 * price uses a BigDecimal adapter and the offers use a list adapter, all obtained from the Moshi
 * instance once, at construction. fromJson reads keys in any order into nullable locals and builds
 * the object only after the whole JSON object is consumed. Every field is required: an explicit
 * null fails at once with the field name and reader path, while an absent key fails only after the
 * object ends. Unknown keys are skipped, and toJson writes the four keys in a fixed order.
 */
package de.braberio.network.entity.ancillaryoffer

import java.math.BigDecimal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [RemoteAncillaryOffer].
 */
public class RemoteAncillaryOfferJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteAncillaryOffer>() {
    /**
     * 42 is the exact result length: a 21-character prefix, the 20-character class name and the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("RemoteAncillaryOffer").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
            "starting_from_price", "offers")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "title")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal?> =
            moshi.adapter<BigDecimal?>(BigDecimal::class.java, emptySet(), "luggageStartingFromPrice")

    /**
     * Types.newParameterizedType builds the List<RemoteOffer> type at runtime, because a Kotlin
     * class literal cannot carry the element type.
     */
    private val listOfRemoteOfferAdapter: JsonAdapter<List<RemoteOffer>?> =
            moshi.adapter<List<RemoteOffer>?>(Types.newParameterizedType(List::class.java,
            RemoteOffer::class.java), emptySet(), "offers")

    public override fun fromJson(reader: JsonReader): RemoteAncillaryOffer {
        var title: String? = null
        var description: String? = null
        var luggageStartingFromPrice: BigDecimal? = null
        var offers: List<RemoteOffer>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    // Checking inside the loop reports a JSON null as an unexpected null at that
                    // value; without it, the later elvis would report the key as missing instead.
                    if (title == null) {
                        throw Util.unexpectedNull("title",
                        "title", reader)
                    }
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description",
                        "description", reader)
                    }
                }
                2 -> {
                    luggageStartingFromPrice = bigDecimalAdapter.fromJson(reader)
                    // Both names are passed because the Kotlin property and the JSON key differ
                    // here, so the error message can show each.
                    if (luggageStartingFromPrice == null) {
                        throw Util.unexpectedNull("luggageStartingFromPrice",
                        "starting_from_price", reader)
                    }
                }
                3 -> {
                    offers = listOfRemoteOfferAdapter.fromJson(reader)
                    if (offers == null) {
                        throw Util.unexpectedNull("offers",
                        "offers", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the reader stays aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction waits until here because the data class needs all four values at once while
        // keys may arrive in any order, for example offers before title.
        return RemoteAncillaryOffer(
            title = title ?: throw Util.missingProperty("title",
            "title", reader),
            description = description ?: throw Util.missingProperty("description",
            "description", reader),
            luggageStartingFromPrice = luggageStartingFromPrice ?: throw Util.missingProperty("luggageStartingFromPrice",
            "starting_from_price", reader),
            offers = offers ?: throw Util.missingProperty("offers", "offers",
            reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: RemoteAncillaryOffer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("starting_from_price")
        bigDecimalAdapter.toJson(writer, value_.luggageStartingFromPrice)
        writer.name("offers")
        listOfRemoteOfferAdapter.toJson(writer, value_.offers)
        writer.endObject()
    }
}
