/*
 * Success case of OrderQuery, carrying priceBaseTotal as an exact BigDecimal.
 */
package app.orders.model

import java.math.BigDecimal

data class Success(val priceBaseTotal: BigDecimal) : OrderQuery()
