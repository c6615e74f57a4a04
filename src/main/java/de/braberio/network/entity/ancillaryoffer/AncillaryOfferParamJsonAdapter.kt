/*
 * Reads and writes AncillaryOfferParam as a JSON object with four keys. fromJson gathers each
 * value into a local and keeps a bitmask that records whether the optional user_params key
 * appeared. If it appeared, the normal constructor is called. If it did not, a constructor that
 * applies the Kotlin default for user_params is found by reflection and cached in a field shared
 * by all calls. toJson always writes all four keys, including user_params when it is null.
 */
package de.braberio.network.entity.ancillaryoffer

import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AncillaryOfferParamJsonAdapter(moshi: Moshi) : JsonAdapter<AncillaryOfferParam>() {
    private val options: Options = Options.of("reference_id", "product_type", "amount", "user_params")

    /**
     * One String adapter serves both reference_id and product_type.
     */
    private val referenceIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "referenceId")

    private val amountAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "amount")

    private val userParamsAdapter: JsonAdapter<List<AncillaryOfferUserParam>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AncillaryOfferUserParam::class.java),
            emptySet(), "userParams")

    @Volatile
    private var constructorCache: Constructor<AncillaryOfferParam>? = null

    override fun fromJson(reader: JsonReader): AncillaryOfferParam {
        var referenceId: String? = null
        var productTypeId: String? = null
        var amount: Int? = null
        var userParams: List<AncillaryOfferUserParam>? = null
        // The mask starts with every bit set. Bit 3 (value 8) stands for userParams, the fourth
        // constructor parameter, and stays set while its default is still needed.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 ->
                    referenceId = this.referenceIdAdapter.fromJson(reader) ?: throw unexpectedNull("referenceId",
                        "reference_id", reader)
                1 ->
                    productTypeId = this.referenceIdAdapter.fromJson(reader) ?: throw unexpectedNull("productTypeId",
                        "product_type", reader)
                2 -> {
                    amount = this.amountAdapter.fromJson(reader) ?: throw unexpectedNull("amount", "amount",
                        reader)
                }
                3 -> {
                    // Unlike the other keys, a JSON null is accepted here and still counts as
                    // present.
                    userParams = this.userParamsAdapter.fromJson(reader)
                    // -1 and -9 gives -9, which clears bit 3 to show that the value came from the
                    // JSON.
                    mask = mask and (-9)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with user_params leaves mask at -9 and takes this direct path.
        // Without that key, mask stays -1 and the constructor below is used.
        if (mask == (-9)) {
            return AncillaryOfferParam(
                referenceId = referenceId ?: throw missingProperty("referenceId",
                    "reference_id", reader),
                productTypeId = productTypeId ?: throw missingProperty("productTypeId",
                    "product_type", reader),
                amount = amount ?: throw missingProperty("amount",
                    "amount", reader),
                userParams =
                userParams
            )
        } else {
            var localConstructor = this.constructorCache
            if (localConstructor == null) {
                // These types match Kotlin's defaults-aware constructor: the four properties, then
                // an Int bitmask and a marker parameter.
                val constructorParams = arrayOf<Class<*>?>(
                    String::class.java, String::class.java, Int::class.java,
                    List::class.java,
                    Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                localConstructor = AncillaryOfferParam::class.java.getDeclaredConstructor(*constructorParams)
                this.constructorCache = localConstructor
            }
            // Required fields are still checked here. Because bit 3 is set, Kotlin ignores the
            // userParams passed in (null) and applies its default. The marker argument is passed
            // as null.
            return localConstructor.newInstance(
                referenceId ?: throw missingProperty("referenceId", "reference_id", reader),
                productTypeId ?: throw missingProperty("productTypeId",
                    "product_type", reader),
                amount ?: throw missingProperty("amount",
                    "amount", reader),
                userParams,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AncillaryOfferParam?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reference_id")
        this.referenceIdAdapter.toJson(writer, value.referenceId)
        writer.name("product_type")
        this.referenceIdAdapter.toJson(writer, value.productTypeId)
        writer.name("amount")
        this.amountAdapter.toJson(writer, value.amount)
        writer.name("user_params")
        this.userParamsAdapter.toJson(writer, value.userParams)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(" + "AncillaryOfferParam" + ')'
}
