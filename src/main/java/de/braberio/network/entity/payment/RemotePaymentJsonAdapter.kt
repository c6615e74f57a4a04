/*
 * Converts a JSON payment-option object to RemotePayment and back, using the snake_case names in
 * options. fromJson reads each known name into a nullable local, then builds RemotePayment in a
 * single call. That call throws missingProperty for any of the five required properties that never
 * appeared. There is no default mask, so every parameter is passed explicitly, and absent optional
 * properties become null. toJson writes all eleven properties under the same names.
 */
package de.braberio.network.entity.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class RemotePaymentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemotePayment>() {

    /**
     * selectName returns indexes in this order, and fromJson's branches 0 to 10 depend on it.
     */
    private val options = JsonReader.Options.of(
        "key",
        "title",
        "disclaimer_html",
        "save_payment_info_allowed",
        "save_payment_info_by_default",
        "save_payment_info_agreement",
        "merchant_account",
        "issuers",
        "installment_options",
        "payment_token",
        "card_brands",
    )

    /**
     * Shared by the three required strings key, title and disclaimerHtml; each caller turns a JSON
     * null from it into unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "key",
    )
    /**
     * Uses the primitive boolean type and serves only the two required flags, so a null value is
     * rejected while reading.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(), "savePaymentInfoAllowed",
    )
    /**
     * Same String type as stringAdapter but typed nullable. It is shared by the agreement,
     * merchant account and payment token, whose nulls are kept.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "savePaymentInfoAgreementHtml",
    )
    private val issuersAdapter = moshi.adapter<List<RemoteIssuer>?>(
        Types.newParameterizedType(List::class.java, RemoteIssuer::class.java),
        emptySet(),
        "issuers",
    )
    /**
     * Uses the boxed Int element type, as list elements must be objects.
     */
    private val installmentOptionsAdapter = moshi.adapter<List<Int>?>(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(),
        "installmentOptions",
    )
    private val cardBrandsAdapter = moshi.adapter<List<String>?>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "cardBrands",
    )

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): RemotePayment {
        // A null local means the name has not been seen yet; required ones are checked only after
        // the whole object has been read.
        var key: String? = null
        var title: String? = null
        var disclaimerHtml: String? = null
        var savePaymentInfoAllowed: Boolean? = null
        var savePaymentInfoCheckedByDefault: Boolean? = null
        var savePaymentInfoAgreementHtml: String? = null
        var merchantAccount: String? = null
        var issuers: List<RemoteIssuer>? = null
        var installmentOptions: List<Int>? = null
        var paymentToken: String? = null
        var cardBrands: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped together with their values; a repeated name
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> key = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "key", "key", reader,
                )

                1 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "title", "title", reader,
                )

                2 -> disclaimerHtml = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "disclaimerHtml", "disclaimer_html", reader,
                )

                // A null for a required flag fails while this value is read, not later when the
                // object is built.
                3 -> savePaymentInfoAllowed = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "savePaymentInfoAllowed", "save_payment_info_allowed", reader,
                    )

                4 -> savePaymentInfoCheckedByDefault = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "savePaymentInfoCheckedByDefault", "save_payment_info_by_default", reader,
                    )

                // For the optional properties, an explicit null and an absent name both end as
                // null and cannot be told apart afterwards.
                5 -> savePaymentInfoAgreementHtml = nullableStringAdapter.fromJson(reader)
                6 -> merchantAccount = nullableStringAdapter.fromJson(reader)
                7 -> issuers = issuersAdapter.fromJson(reader)
                8 -> installmentOptions = installmentOptionsAdapter.fromJson(reader)
                9 -> paymentToken = nullableStringAdapter.fromJson(reader)
                10 -> cardBrands = cardBrandsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required properties are checked in parameter order, so the first missing one is the one
        // reported. Example: {"key":"a","title":"b"} leaves disclaimerHtml null, so
        // missingProperty names disclaimerHtml and disclaimer_html.
        return RemotePayment(
            key = key ?: throw missingProperty("key", "key", reader),
            title = title ?: throw missingProperty("title", "title", reader),
            disclaimerHtml = disclaimerHtml
                ?: throw missingProperty("disclaimerHtml", "disclaimer_html", reader),
            savePaymentInfoAllowed = savePaymentInfoAllowed
                ?: throw missingProperty(
                    "savePaymentInfoAllowed", "save_payment_info_allowed", reader,
                ),
            savePaymentInfoCheckedByDefault = savePaymentInfoCheckedByDefault
                ?: throw missingProperty(
                    "savePaymentInfoCheckedByDefault", "save_payment_info_by_default", reader,
                ),
            savePaymentInfoAgreementHtml = savePaymentInfoAgreementHtml,
            merchantAccount = merchantAccount,
            issuers = issuers,
            installmentOptions = installmentOptions,
            paymentToken = paymentToken,
            cardBrands = cardBrands,
        )
    }

    override fun toJson(writer: JsonWriter, value: RemotePayment?) {
        // Null values are refused; wrap the adapter with nullSafe() to write a nullable
        // RemotePayment.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as options. Null optional values are dropped or
        // written as null depending on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("disclaimer_html")
        stringAdapter.toJson(writer, value.disclaimerHtml)
        writer.name("save_payment_info_allowed")
        booleanAdapter.toJson(writer, value.savePaymentInfoAllowed)
        writer.name("save_payment_info_by_default")
        booleanAdapter.toJson(writer, value.savePaymentInfoCheckedByDefault)
        writer.name("save_payment_info_agreement")
        nullableStringAdapter.toJson(writer, value.savePaymentInfoAgreementHtml)
        writer.name("merchant_account")
        nullableStringAdapter.toJson(writer, value.merchantAccount)
        writer.name("issuers")
        issuersAdapter.toJson(writer, value.issuers)
        writer.name("installment_options")
        installmentOptionsAdapter.toJson(writer, value.installmentOptions)
        writer.name("payment_token")
        nullableStringAdapter.toJson(writer, value.paymentToken)
        writer.name("card_brands")
        cardBrandsAdapter.toJson(writer, value.cardBrands)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemotePayment)"
}
