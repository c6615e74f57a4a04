/*
 * Converts AncillaryOfferRequestParams to and from a JSON object whose only recognised key is
 * purchase_requests. The array value is handed whole to a List<AncillaryOfferParam> adapter
 * obtained from Moshi. Each element is therefore converted by whatever adapter Moshi holds for
 * AncillaryOfferParam, not by this class.
 */
package de.braberio.network.entity.ancillaryoffer

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AncillaryOfferRequestParamsJsonAdapter(moshi: Moshi) : JsonAdapter<AncillaryOfferRequestParams>() {
    private val options: Options = Options.of("purchase_requests")

    /**
     * This adapter is built once per instance from the parameterized List type and reused by both
     * fromJson and toJson.
     */
    private val purchaseRequestsAdapter: JsonAdapter<List<AncillaryOfferParam>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AncillaryOfferParam::class.java), emptySet(),
            "purchaseRequests")

    override fun fromJson(reader: JsonReader): AncillaryOfferRequestParams {
        var purchaseRequests: List<AncillaryOfferParam>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is purchase_requests. -1 marks any other key, which is skipped together with
            // its value.
            when (reader.selectName(this.options)) {
                0 ->
                    purchaseRequests =
                        this.purchaseRequestsAdapter.fromJson(reader) ?: throw unexpectedNull("purchaseRequests",
                            "purchase_requests", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AncillaryOfferRequestParams(
            purchaseRequests =
            purchaseRequests ?: throw missingProperty(
                "purchaseRequests", "purchase_requests", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AncillaryOfferRequestParams?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("purchase_requests")
        this.purchaseRequestsAdapter.toJson(writer, value.purchaseRequests)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(" + "AncillaryOfferRequestParams" + ')'
}
