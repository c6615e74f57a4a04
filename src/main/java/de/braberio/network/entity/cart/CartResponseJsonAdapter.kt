/*
 * Converts CartResponse to and from JSON with Moshi's streaming reader and writer. fromJson walks
 * the object's keys once, matches each against the options table and hands each value to the child
 * adapter for that property. It builds the object only after the loop, once both required
 * properties have been seen. toJson writes the three keys back in a fixed order through the same
 * child adapters, which are set up once in the constructor.
 */
package de.braberio.network.entity.cart


import com.squareup.moshi.JsonReader.Options as JsonOptions


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class CartResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CartResponse>() {
    /**
     * Position in this list is the branch number in fromJson: cart is 0, errors is 1 and result is
     * 2. Reordering or inserting a name shifts every branch.
     */
    val options: JsonOptions = JsonOptions.of("cart", "errors", "result")
    /**
     * Child adapters are looked up from moshi once, at construction, and reused on every call.
     */
    val cartAdapter: JsonAdapter<RemoteCart> = moshi.adapter(RemoteCart::class.java, Util.NO_ANNOTATIONS, "cart")
    /**
     * errors is read as a nullable List<String>, so a JSON null or a missing key both leave it
     * null instead of failing.
     */
    val errorsAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), Util.NO_ANNOTATIONS, "errors")
    val resultAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, Util.NO_ANNOTATIONS, "result")

    override fun fromJson(reader: JsonReader): CartResponse {
        reader.beginObject()
        var cart: RemoteCart? = null
        var errors: List<String>? = null
        var result: Boolean? = null
        // Keys may come in any order. If a key repeats, the later value replaces the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for a name not in options without consuming it, so the
                    // name and then its whole value must be skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for cart is rejected here rather than later. The error
                    // names both the Kotlin property and the JSON key.
                    cart = cartAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cart", "cart", reader)
                }
                1 -> errors = errorsAdapter.fromJson(reader)
                2 -> {
                    result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "result", "result", reader)
                }
            }
        }
        reader.endObject()
        // Required properties are checked only after endObject. cart is checked first, so a body
        // missing both cart and result reports cart.
        if (cart == null) {
            throw Util.missingProperty("cart", "cart", reader)
        } else if (result == null) {
            throw Util.missingProperty("result", "result", reader)
        }
        return CartResponse(cart, errors, result)
    }

    /**
     * Writes all three keys under their JSON names in a fixed order, matching the names fromJson
     * expects.
     */
    override fun toJson(writer: JsonWriter, value: CartResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cart")
        cartAdapter.toJson(writer, value.cart)
        writer.name("errors")
        errorsAdapter.toJson(writer, value.errors)
        writer.name("result")
        resultAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CartResponse)"
}
