/*
 * Layout category with key, name, exact BigDecimal price and image URL.
 */
package transport

import java.math.BigDecimal

data class VehicleLayoutCategory(val key: String, val name: String, val price: BigDecimal, val imageUrl: String)
