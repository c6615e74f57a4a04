/*
 * Reads and writes a Product as a JSON object with the keys "id", "name" and "price". fromJson
 * walks the object once, stores each recognized key in a nullable local and skips unknown keys. It
 * builds the Product only after the object closes, and a key that is absent or null throws. toJson
 * writes the three keys in a fixed order. One String adapter serves both id and name, and price
 * goes through whatever BigDecimal adapter the Moshi instance supplies.
 */
package de.braberio.hybrid.ui.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.math.BigDecimal

internal class ProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Product>() {
    /**
     * This order sets the indices matched in fromJson: 0 is id, 1 is name and 2 is price.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "price"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(), "price")

    override fun fromJson(reader: JsonReader): Product {
        reader.beginObject()

        var id: String? = null
        var name: String? = null
        var price: BigDecimal? = null

        while (reader.hasNext()) {
            val index = reader.selectName(options)

            when (index) {
                -1 -> {
                    // An unknown name is skipped together with its value, so the reader lands on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null throws at once, naming both the property and its JSON key.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> price = bigDecimalAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("price", "price", reader)
            }
        }
        reader.endObject()

        // These checks run only after endObject, so {"id":"a","name":"b"} is read to the end
        // before missingProperty reports price.
        return Product(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            price = price ?: throw Util.missingProperty("price", "price", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: Product?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("price")
        bigDecimalAdapter.toJson(writer, value.price)
        writer.endObject()
    }

    /**
     * 29 is 21 + 7 + 1, the exact length of the result.
     */
    override fun toString() = buildString(29) {
        append("GeneratedJsonAdapter(").append("Product").append(')')
    }
}
