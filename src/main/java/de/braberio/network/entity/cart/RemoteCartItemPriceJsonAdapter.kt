/*
 * Reads and writes RemoteCartItemPrice as a JSON object of three decimal amounts. fromJson matches
 * each key against the options table and decodes every amount through one shared BigDecimal
 * adapter. It builds the price only when all three amounts were present and non-null. toJson
 * writes the amounts back under their JSON keys in a fixed order.
 */
package de.braberio.network.entity.cart


import com.squareup.moshi.JsonReader.Options as JsonOptions


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class RemoteCartItemPriceJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteCartItemPrice>() {
    /**
     * For indexes 1 and 2, the JSON keys differ from the property names: passengers_total fills
     * products and extras_total fills extras.
     */
    val options: JsonOptions = JsonOptions.of("total", "passengers_total", "extras_total")
    /**
     * One adapter decodes all three amounts, since they share the BigDecimal type.
     */
    val bigDecimalAdapter: JsonAdapter<java.math.BigDecimal> = moshi.adapter(java.math.BigDecimal::class.java, Util.NO_ANNOTATIONS, "total")

    override fun fromJson(reader: JsonReader): RemoteCartItemPrice {
        reader.beginObject()
        var total: java.math.BigDecimal? = null
        var products: java.math.BigDecimal? = null
        var extras: java.math.BigDecimal? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched key leaves selectName at -1 without consuming the name, so both
                    // the name and its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> total = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "total", "total", reader)
                // Errors from this branch name the property products and the key passengers_total,
                // so messages show both spellings.
                1 -> products = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "products", "passengers_total", reader)
                2 -> extras = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "extras", "extras_total", reader)
            }
        }
        reader.endObject()
        // total is checked first, then products, then extras. An object with only total reports
        // products as missing.
        when {
            total == null -> throw Util.missingProperty("total", "total", reader)
            products == null -> throw Util.missingProperty("products", "passengers_total", reader)
            extras == null -> throw Util.missingProperty("extras", "extras_total", reader)
            else -> return RemoteCartItemPrice(total, products, extras)
        }
    }

    /**
     * Writes products back under passengers_total and extras under extras_total, mirroring the key
     * mapping in fromJson.
     */
    override fun toJson(writer: JsonWriter, value: RemoteCartItemPrice?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        bigDecimalAdapter.toJson(writer, value.total)
        writer.name("passengers_total")
        bigDecimalAdapter.toJson(writer, value.products)
        writer.name("extras_total")
        bigDecimalAdapter.toJson(writer, value.extras)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteCartItemPrice)"
}
