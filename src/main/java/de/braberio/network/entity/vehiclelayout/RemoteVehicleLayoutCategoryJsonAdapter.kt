/*
 * Converts RemoteVehicleLayoutCategory to and from a JSON object with the keys key, name, price
 * and image_url, all of them required. fromJson makes one pass over the object, storing each
 * recognised value in a local and skipping unknown keys. It builds the category only after
 * endObject, so keys that never appeared can be reported. toJson writes the four keys in that
 * fixed order through the same cached adapters.
 */
package de.braberio.network.entity.vehiclelayout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class RemoteVehicleLayoutCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteVehicleLayoutCategory>() {

    /**
     * selectName returns a name's position in this list, from 0 for key up to 3 for image_url, or
     * -1 when the name is not listed, so the when branches below must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "name", "price", "image_url")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "key")

    /**
     * Moshi has no built-in BigDecimal adapter, so the Moshi passed in must provide one; otherwise
     * this lookup fails while the adapter is being constructed.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "price")

    override fun toString(): String = "GeneratedJsonAdapter(RemoteVehicleLayoutCategory)"

    override fun fromJson(reader: JsonReader): RemoteVehicleLayoutCategory {
        var key: String? = null
        var name: String? = null
        var price: BigDecimal? = null
        var image: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier local, so the last occurrence wins. An
                    // explicit null throws here at once instead of waiting for the final check.
                    key = stringAdapter.fromJson(reader)
                    if (key == null) {
                        throw Util.unexpectedNull("key", "key", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                2 -> {
                    price = bigDecimalAdapter.fromJson(reader)
                    if (price == null) {
                        throw Util.unexpectedNull("price", "price", reader)
                    }
                }
                3 -> {
                    image = stringAdapter.fromJson(reader)
                    if (image == null) {
                        throw Util.unexpectedNull("imageUrl", "image_url", reader)
                    }
                }
            }
        }

        reader.endObject()

        return RemoteVehicleLayoutCategory(
            key ?: throw Util.missingProperty("key", "key", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            price ?: throw Util.missingProperty("price", "price", reader),
            image ?: throw Util.missingProperty("imageUrl", "image_url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteVehicleLayoutCategory?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("price")
        bigDecimalAdapter.toJson(writer, value.price)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)

        writer.endObject()
    }
}
