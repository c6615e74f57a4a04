/*
 * Builds a ConsentContext by pairing a KeyResolver with a ValueLookup, chosen by the constructor
 * and recorded in kind. Action events are keyed by the action name and look up the given params.
 * Screen events look up the screen name. The purchase form builds its key from a SettingsVariant
 * and reads values from a booking. The no-argument form uses fixed keys, and getKey and getLookup
 * return the stored pair.
 */
package analytics5

import actions.ActionKey
import adjust.AdjustKey
import booking.Booking
import countries.GetCountryName
import java.util.Locale
import keys.FixedKeys
import keys.ScreenKeys
import keys.SharedKeys
import params.ParamsLookup
import params.ScreenLookup
import purchase.PurchaseLookup
import analytics.events.ScreenName
import serialization.EventSerializer
import app.settings3.SettingsVariant
import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup

class TrackingEvent : ConsentContext {

  // 0 = action event, 1 = screen event, 2 = adjust event, 3 = fixed event
  val kind: Int

  constructor(
    eventAction: String,
    params: Map<String, String>,
  ) {
    kind = 0
    val actionKey = ActionKey()
    actionKey.eventName = eventAction
    key = actionKey
    lookup = ParamsLookup(12, params)
  }

  constructor(
    screenName: ScreenName,
  ) {
    kind = 1
    key = ScreenKeys(20)
    lookup = ScreenLookup(12, screenName)
  }

  constructor() {
    kind = 3
    key = FixedKeys(27)
    lookup = SharedKeys(28)
  }

  constructor(
    serializer: EventSerializer,
    booking: Booking,
    currency: String,
    adjustEventKeyProvider: SettingsVariant,
    getCountryName: GetCountryName,
  ) {
    kind = 2
    key = AdjustKey(adjustEventKeyProvider, 2)
    lookup = PurchaseLookup(booking, this, currency, getCountryName, serializer, 20)
  }

  @JvmField val key: KeyResolver
  @JvmField val lookup: ValueLookup

  override fun getKey(): KeyResolver = key

  override fun getLookup(): ValueLookup = lookup

  companion object {
    /**
     * Locale.ROOT keeps lowercasing independent of the device locale, so buildKey("View", "Home")
     * always gives "view,home".
     */
    @JvmStatic
    fun buildKey(firstPart: String, secondPart: String) =
          firstPart.lowercase(Locale.ROOT) + "," + secondPart.lowercase(Locale.ROOT)
  }
}
