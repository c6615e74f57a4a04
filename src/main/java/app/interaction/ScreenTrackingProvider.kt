/*
 * Serves as a ConsentContext. Its key is a fixed InteractionKeyResolver, its lookup is a
 * MultiplexHandler bound to this provider, and a screen tracker is chosen from the boolean flag.
 */
package app.interaction

import app.autocomplete.SearchTab
import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import app.dispatch7.MultiplexHandler
import checkout.CheckoutComponentAdapter
import keys.InteractionKeyResolver

class ScreenTrackingProvider(
  val type: Int,
  getInteractionScreenNameForTracking: CheckoutComponentAdapter,
  checkoutServiceProvider: Boolean,
) : ConsentContext {

  val screenTracker: SearchTab =
    CheckoutComponentAdapter
      .searchModeFor(checkoutServiceProvider)

  val keyHolder = InteractionKeyResolver(27)
  /**
   * Properties initialize in order, so the `this` passed here already has screenTracker and
   * keyHolder set, but not trackerFactory.
   */
  val trackerFactory = MultiplexHandler(16, this)

  override fun getKey(): KeyResolver = keyHolder

  override fun getLookup(): ValueLookup = trackerFactory
}
