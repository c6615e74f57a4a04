/*
 * Describes one ancillary product group: its texts, its offers and a starting price.
 */
package app.ancillary2

import java.math.BigDecimal
import java.util.ArrayList

data class AncillaryOffer(
    val title: String,
    val description: String,
    val offers: ArrayList<Offer>,
    val startingFromPrice: BigDecimal,
)
