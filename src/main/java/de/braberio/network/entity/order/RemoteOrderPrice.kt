package de.braberio.network.entity.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * amount is a BigDecimal, so a value like 19.99 is kept exactly rather than rounded as a double
 * would be.
 */
@JsonClass(generateAdapter = true)
data class RemoteOrderPrice(
    /**
     * Price amount.
     */
    @Json(name = "amount") val amount: BigDecimal,

    /**
     * Currency code for the order price.
     */
    @Json(name = "currency") val currency: String,
)
