package com.google.android.gms.internal.measurement

import analytics.events.SnowplowTracker
import app.analytics.adjust.AdjustEventTracker
import app.analytics.adjust.AdjustParameter
import app.analytics.adjust.NumberCodecs
import app.cart.AddToCartEventParams
import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup
import app.ecommerce.CartEvent
import tracking.TripSearchPrice

/**
 * The values of an add-to-cart event, under the name the sources give it; kind picks the form.
 *
 * - 2 (products, cart): the Snowplow e-commerce add_to_cart action, with the products and the cart.
 * - 4 (params, currency): the Adjust event's parameters, the same set as the trip's view-content event.
 */
class PairHolder(val kind: Int, val first: Any?, val second: Any?) : ValueLookup {

    override fun lookup(step: ConsentStep?): Map<String, Any> =
        when (kind) {
            2 -> {
                check(step is SnowplowTracker) { "Add to cart event is not supported for $step" }
                val event = CartEvent(0)
                event.items = first as List<*>
                event.entity = second as TripSearchPrice
                mapOf("snowplow_event" to event)
            }
            else -> {
                check(step is AdjustEventTracker) { "Add to cart event is not supported for $step" }
                val params = first as AddToCartEventParams
                val travelStart = step.formatLocalDate(params.travelStart)
                // A missing travel end is sent as 0, as the view-content event sends it.
                val travelEnd: Any = params.travelEnd?.let { step.formatLocalDate(it) } ?: 0
                mapOf(
                    "fb_content_type" to AdjustParameter("[\"hotel\",\"destination\"]", NumberCodecs.CallbackAndPartner),
                    "fb_content_id" to AdjustParameter("[\"" + params.cityFromId + "#" + params.cityToId + "\",\"" + params.cityToId + "\"]", NumberCodecs.CallbackAndPartner),
                    "fb_currency" to AdjustParameter(second as String, NumberCodecs.CallbackAndPartner),
                    "fb_city" to AdjustParameter(params.cityToName, NumberCodecs.CallbackAndPartner),
                    "fb_travel_start" to AdjustParameter(travelStart, NumberCodecs.CallbackAndPartner),
                    "fb_travel_end" to AdjustParameter(travelEnd, NumberCodecs.CallbackAndPartner),
                    "fb_checkin_date" to AdjustParameter(travelStart, NumberCodecs.CallbackAndPartner),
                    "fb_checkout_date" to AdjustParameter(travelEnd, NumberCodecs.CallbackAndPartner),
                    "fb_region" to AdjustParameter(params.cityToSlug, NumberCodecs.CallbackAndPartner),
                    "fb_country" to AdjustParameter(params.countryToName, NumberCodecs.CallbackAndPartner),
                    "fb_num_adults" to AdjustParameter(params.numOfPax, NumberCodecs.CallbackAndPartner),
                    "_valueToSum" to AdjustParameter(params.valueToSum, NumberCodecs.CallbackAndPartner)
                )
            }
        }
}
