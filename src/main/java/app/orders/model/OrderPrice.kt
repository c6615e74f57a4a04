/*
 * Pairs an exact BigDecimal amount with its currency string.
 */
package app.orders.model

import java.math.BigDecimal

data class OrderPrice (
    val amount: BigDecimal,
    val currency: String
    )
