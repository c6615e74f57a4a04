/*
 * Holds the decoded body of a cart call: the cart itself, an optional list of error messages and a
 * result flag.
 */
package de.braberio.network.entity.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartResponse(
    @Json(name = "cart")
    val cart: RemoteCart,

    @Json(name = "errors")
    val errors: List<String>?,

    @Json(name = "result")
    val result: Boolean
)
