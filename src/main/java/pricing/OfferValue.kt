package pricing

import app.ancillary2.Offer
import java.math.BigDecimal

/** What the offer's selected units cost: prices[n] is the price of n units, so none costs prices[0]. */
fun Offer.getCurrentValue(): BigDecimal = prices[selectedCount]
