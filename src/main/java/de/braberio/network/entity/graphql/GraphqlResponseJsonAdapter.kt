/*
 * Moshi adapter for GraphqlResponse that reads "errors" and "data" in any order and skips other
 * keys. A two-bit mask records which keys appeared: bit 0 for errors and bit 1 for data. When both
 * appear, the constructor is called directly. Otherwise the cached defaults constructor receives
 * the mask, so the missing fields take their declared defaults. Both fields accept explicit JSON
 * nulls, and toJson writes both keys in order.
 */
package de.braberio.network.entity.graphql

import com.squareup.moshi.JsonReader.Options
import graphql.GraphqlData
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GraphqlResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GraphqlResponse>() {

    private val options: Options = Options.of("errors", "data")

    private val errorsAdapter: JsonAdapter<List<GraphqlError>?> = moshi.adapter(
         Types.newParameterizedType(
            List::class.java,
            GraphqlError::class.java,
         ),
         emptySet(),
         "errors"
    )

    private val dataAdapter: JsonAdapter<GraphqlData?> = moshi.adapter(
        GraphqlData::class.java,
        emptySet(),
        "data",
    )

    /**
     * Filled by the first reflective lookup and then reused; volatile publishes it across threads.
     */
    @Volatile
    private var cachedConstructor: Constructor<GraphqlResponse>? = null

    override fun fromJson(reader: JsonReader): GraphqlResponse {
        reader.beginObject()

        var errors: List<GraphqlError>? = null
        var data: GraphqlData? = null
        // Example: if only "data" is present, only bit 1 is cleared, so -1 and not 2 gives -3.
        // That is not -4, so the defaults constructor runs and fills errors.
        var mask: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // There is no null check because errors is nullable; a JSON null stays null
                    // but still clears bit 0.
                    errors = errorsAdapter.fromJson(reader)
                    val mask_inv: Int = 1.inv()
                    mask = mask and mask_inv
                }

                1 -> {
                    data = dataAdapter.fromJson(reader)
                    val mask_inv: Int = 2.inv()
                    mask = mask and mask_inv
                }
            }
        }

        reader.endObject()

        // Both parameters were read, so no default value is needed.
        if (mask == -4) {
            return GraphqlResponse(errors, data)
        }

        // The synthetic defaults constructor fills in the parameters flagged in the mask.
        val localConstructor = cachedConstructor ?: GraphqlResponse::class.java.getDeclaredConstructor(
            List::class.java,
            GraphqlData::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { cachedConstructor = it }

        return localConstructor.newInstance(
            errors,
            data,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: GraphqlResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("errors")
        errorsAdapter.toJson(writer, value_.errors)

        writer.name("data")
        dataAdapter.toJson(writer, value_.data)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GraphqlResponse)"
}
