package analytics5

import app.cart3.Cart as Basket
import de.braberio.checkout.ui.analytics.SnowplowBuyButtonClickedParams
import app.core2.DispatchHandler
import keys.SharedKeys
import keys.StaticKeys
import lookups.SerializedLookup
import serialization.EventSerializer
import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup

class BuyButtonClickedEvent : ConsentContext {

  // 0 = label event, 1 = buy button clicked event
  val kind: Int
  /**
   * A RegionKind when kind is 0 and SnowplowBuyButtonClickedParams when kind is 1, so cast by kind.
   */
  val payload: Any

  constructor(
    regionKind: RegionKind,
  ) {
    kind = 0
    payload = regionKind
    key = StaticKeys(20)
    lookup = DispatchHandler(13, this)
  }

  /**
   * The tracker hands the cart on as it has it; a null cart throws NullPointerException here.
   */
  constructor(
    cart: Basket?,
    selectedPaymentMethod: String,
    hasStoredPayment: Boolean,
    currency: String,
    serializer: EventSerializer,
  ) {
    kind = 1
    // Totals are read once, and both total and base total are passed on as Double.
    val totals = cart!!.price
    payload = SnowplowBuyButtonClickedParams(
      selectedPaymentMethod,
      currency,
      totals.total.toDouble(),
      totals.baseTotal.toDouble(),
      hasStoredPayment,
    )
    key = SharedKeys(5)
    lookup = SerializedLookup(26, serializer, this)
  }

  @JvmField val key: KeyResolver
  @JvmField val lookup: ValueLookup

  override fun getKey(): KeyResolver = key

  override fun getLookup(): ValueLookup = lookup
}
