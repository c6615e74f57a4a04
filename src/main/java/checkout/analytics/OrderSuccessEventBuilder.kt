/*
 * Builds the parameters of a successful-order event for whichever tracker asks. Adjust gets a flat
 * map of named parameters, Snowplow gets a single ecommerce event, and the purchase tracker gets a
 * flat map of trip and price fields. All three read the cart, booking id, currency and payment
 * details given at construction. They look up city names, the search state, country codes and
 * country names through the stores. Any other tracker makes lookup throw.
 */
package checkout.analytics

import analytics.events.SnowplowTracker
import app.analytics.adjust.AdjustEventTracker
import app.analytics.adjust.AdjustParameter
import app.analytics.adjust.AdjustRevenue
import app.analytics.adjust.NumberCodecs as CallbackType
import app.cart3.Cart
import app.cart3.CartItem as ExpandedTripItem
import app.config4.CountryNameProvider
import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup
import app.delegate.TripUtils
import app.ecommerce.EcommerceEvent
import app.helpers.BaseModel
import app.helpers.SharedHelpers
import app.payload.JsonPayload
import datetime.toLocalDate
import tracking.SearchEvent
import tracking.SnowplowPayload
import offers.mapping.OfferTypeMapper
import search.prefs.LongNameLookup
import search.prefs.SearchPreferences
import search.prefs.ShortNameLookup
import tracking.CommerceTracker as PurchaseTracker
import java.util.Locale

class OrderSuccessEventBuilder(
    private val bookingId: String,
    private val bookingData: Cart,
    private val currency: String,
    private val paymentMethod: String,
    private val psp: String,
    private val citySlugStore: LongNameLookup,
    private val searchCriteriaStore: SearchPreferences,
    private val getCountryName: CountryNameProvider,
    private val countryCodeStore: ShortNameLookup
) : ValueLookup {

    /**
     * Branches on the tracker's type. The cart's items, price and ancillary offers are read once
     * up front and shared by the branches. A tracker of any other type reaches error(), which
     * throws IllegalStateException.
     */
    override fun lookup(tracker: ConsentStep): Map<String, Any> {
        val tripItems = bookingData.items
        val cartPrice = bookingData.price
        val ancillaryOffers = bookingData.ancillaryOfferData
        when (tracker) {
            is AdjustEventTracker -> {
                val params = mutableMapOf<String, Any>()
                // The booking id is sent twice, under order_id and under OrderId, each as a
                // callback-and-partner parameter.
                val resultValue = AdjustParameter(bookingId, CallbackType.CallbackAndPartner)
                params["order_id"] = resultValue
                params["OrderId"] = AdjustParameter(bookingId, CallbackType.CallbackAndPartner)
                // Revenue_Key and _valueToSum both use the price's baseTotal as a Double, not
                // total.
                params["Revenue_Key"] = AdjustRevenue(cartPrice.baseTotal.toDouble())
                params["Catalogue Type Hotel"] = AdjustParameter("hotel", CallbackType.CallbackAndPartner)
                params["Catalogue Type Destination"] = AdjustParameter("destination", CallbackType.CallbackAndPartner)
                // This value is a literal JSON array sent as plain text.
                params["fb_content_type"] = AdjustParameter("[\"hotel\",\"destination\"]", CallbackType.CallbackAndPartner)
                params["fb_currency"] = AdjustParameter(currency, CallbackType.CallbackAndPartner)
                params["_valueToSum"] = AdjustParameter(cartPrice.baseTotal.toDouble(), CallbackType.CallbackAndPartner)
                // Each item adds its own keys, suffixed by its 1-based position, so a two-item
                // cart yields Origin #1 and Origin #2. Items are numbered in the order the cart's
                // map yields them.
                tripItems.values.forEachIndexed { index, item ->
                    val connectionNumber = "#${index + 1}"
                    // from
                    val origin = citySlugStore.longNameOf(item.from.cityId)
                    // to
                    val destinationId = item.to.cityId
                    val destination = citySlugStore.longNameOf(destinationId)
                    // The search state is loaded again for each item, and its return flag and
                    // return date feed returnDate.
                    val searchCriteria = searchCriteriaStore.loadState()
                    // A return counts as selected whenever the cart holds more than one item,
                    // whatever those items are.
                    val isReturnSelected = tripItems.size > 1
                    val departureDate = tracker.formatLocalDate(item.departure.toLocalDate())
                    // With a return in the search and several items, returnDate is the search's
                    // return date formatted by the tracker; otherwise it is the Int 0, so this
                    // value's type differs between the two cases.
                    val returnDate = if (searchCriteria.backwardEnabled && isReturnSelected) tracker.formatLocalDate(
                        searchCriteria.returnDate
                    ) else 0
                    // Connection joins both long names lowercased with Locale.ROOT, so Berlin and
                    // Paris give berlin,paris, while Origin and Destination keep their original
                    // case.
                    params["Connection $connectionNumber"] = AdjustParameter(
                        origin.lowercase(Locale.ROOT).plus(",").plus(destination.lowercase(Locale.ROOT)),
                        CallbackType.CallbackAndPartner
                    )
                    params["Origin " + connectionNumber] =
                        AdjustParameter(origin, CallbackType.CallbackAndPartner)
                    params["Destination " + connectionNumber] =
                        AdjustParameter(destination, CallbackType.CallbackAndPartner)
                    params["Departure Date " + connectionNumber] =
                        AdjustParameter(departureDate, CallbackType.CallbackAndPartner)
                    params["Passenger Count " + connectionNumber] =
                        AdjustParameter(item.passengerCount, CallbackType.CallbackAndPartner)
                    // Reserved seats are counted by TripUtils over the cart's ancillary offers for
                    // this item's trip uid.
                    params["Reserved Seats " + connectionNumber] =
                        AdjustParameter(
                            TripUtils.countPositiveSeats(
                                ancillaryOffers,
                                item.trip.uid
                            ), CallbackType.CallbackAndPartner
                        )
                    // Only the first item fills the fb_ keys, so later items never overwrite them.
                    if (index == 0) {
                        // Builds an array string from the city ids: from 10 and to 20 give
                        // ["10#20","20"].
                        params["fb_content_id"] = AdjustParameter(
                            "[\"" + item.from.cityId.toString() + "#"
                                .plus(destinationId).plus("\",\"")
                                .plus(destinationId).plus("\"]"),
                            CallbackType.CallbackAndPartner
                        )
                        params["fb_city"] = AdjustParameter(item.to.name, CallbackType.CallbackAndPartner)
                        // Travel start and check-in share the first departure date, and travel end
                        // and check-out share returnDate, so both end fields are 0 without a
                        // return.
                        params["fb_travel_start"] =
                            AdjustParameter(departureDate, CallbackType.CallbackAndPartner)
                        params["fb_travel_end"] =
                            AdjustParameter(returnDate, CallbackType.CallbackAndPartner)
                        params["fb_checkin_date"] =
                            AdjustParameter(departureDate, CallbackType.CallbackAndPartner)
                        params["fb_checkout_date"] =
                            AdjustParameter(returnDate, CallbackType.CallbackAndPartner)
                        params["fb_region"] =
                            AdjustParameter(destination, CallbackType.CallbackAndPartner)
                        // The country is derived from the destination city id: its short name is
                        // looked up first, then mapped to a country name.
                        val countryCode = countryCodeStore.shortNameOf(destinationId)
                        val countryName = getCountryName.getCountryName(countryCode)
                        params["fb_country"] =
                            AdjustParameter(countryName, CallbackType.CallbackAndPartner)

                        // fb_num_adults takes the item's whole passenger count.
                        params["fb_num_adults"] =
                            AdjustParameter(item.passengerCount, CallbackType.CallbackAndPartner)
                    }
                }
                return params
            }
            is SnowplowTracker -> {
                // The products of all items are gathered into one flat list for the single
                // ecommerce event.
                val snowplowProducts = mutableListOf<SearchEvent>()
                // Each cart entry is destructured into its key, used as the product id, and its
                // item.
                tripItems.forEach { (itemUUID, expandedItem) ->
                    val productsList = arrayListOf<SearchEvent>()
                    val from: String = citySlugStore.longNameOf(expandedItem.from.cityId)
                    val to: String = citySlugStore.longNameOf(expandedItem.to.cityId)
                    val singleTicketPrice: Double = expandedItem.productsPrice.toDouble()
                    val ticketPassengerCount = expandedItem.passengerCount
                    val ticketBikeCount = expandedItem.bikeCount
                    // Quantity counts passengers and bikes together, so 2 passengers and 1 bike
                    // give 3.
                    val quantity = ticketPassengerCount + ticketBikeCount
                    // The product name is the two long names joined by #, e.g. Berlin#Paris.
                    val name = from.plus("#").plus(to)
                    val eventItem = SearchEvent(itemUUID, currency, singleTicketPrice, name, quantity)
                    productsList.add(eventItem)

                    // Each offer attached to this trip uid adds one product when at least one unit
                    // is selected. The product is priced by BaseModel.getCurrentValue and named by
                    // the offer's remote product type id. A null result from getTripItems adds
                    // nothing.
                    val offersSelectedForTrip =
                        TripUtils.getTripItems(bookingData.ancillaryOfferData, expandedItem.trip.uid)
                    offersSelectedForTrip?.forEach {
                        if (it.selectedCount > 0) {
                            val offerPrice = BaseModel.getCurrentValue(it).toDouble()
                            val offerType: String =
                                OfferTypeMapper.toRemoteOfferType(it.productType).productTypeId
                            // The offer product's quantity is its selected count.
                            val offerItem =
                                SearchEvent(it.referenceId, currency, offerPrice, offerType, it.selectedCount)
                            productsList.add(offerItem)
                        }
                    }
                    TripUtils.getTripItems(ancillaryOffers, expandedItem.trip.uid)?.forEach {
                        if (it.selectedCount > 0) {
                            val offerPrice = BaseModel.getCurrentValue(it).toDouble()
                            val offerType: String =
                                OfferTypeMapper.toRemoteOfferType(it.productType).productTypeId
                            productsList.add(
                                SearchEvent(
                                    it.referenceId,
                                    currency,
                                    offerPrice,
                                    offerType,
                                    it.selectedCount
                                )
                            )
                        }
                    }
                    snowplowProducts.addAll(productsList)
                }
                // The payload carries the cart's total and total tax as Doubles, along with the
                // booking id, currency and payment method.
                val totalTax: Double = cartPrice.totalTax.toDouble()
                val currency: String = currency
                val total: Double = cartPrice.total.toDouble()
                val payload = SnowplowPayload(bookingId, total, currency, paymentMethod, totalTax)
                val event: EcommerceEvent = EcommerceEvent().apply {
                    this.payload = payload
                    this.products = snowplowProducts
                }
                // The payment context needs a numeric booking id: bookingId.toLong() throws
                // NumberFormatException for any other string, such as one containing letters.
                val paymentMethodContext = mapOf(
                    "id" to bookingId.toLong(),
                    "amount_paid" to cartPrice.total.toDouble(),
                    "currency" to currency,
                    "method" to paymentMethod,
                    "psp" to psp
                )
                // The context map is wrapped in a JsonPayload under the schema string and appended
                // to the event's contexts.
                val paymentContexts = listOf(
                    JsonPayload("iglu:com.braberio/paymentmethod/jsonschema/1-1-0", listOf(paymentMethodContext)),
                )
                event.contexts.addAll(paymentContexts)

                // Snowplow receives a one-entry map with the event under snowplow_event.
                return mapOf("snowplow_event" to event)
            }
            is PurchaseTracker -> {
                val params = mutableMapOf<String, Any>()
                // The cart must not be empty, because elementAt(0) throws on an empty one. The
                // first item in map order supplies the start date and both city ids.
                val firstTrip: ExpandedTripItem = tripItems.values.elementAt(0)
                val firstDepartureDate = tracker.formatDate(firstTrip.departure.toLocalDate())
                val from: Long = firstTrip.from.cityId
                val toCityId: Long = firstTrip.to.cityId
                // quantity is the number of cart items, not the number of passengers.
                val quantity = tripItems.size
                val value: Double = cartPrice.total.toDouble()
                // The passenger count comes from SharedHelpers.averageSizeOfValues over the whole
                // cart, as a Float.
                val numOfPassengers: Float = SharedHelpers.averageSizeOfValues(bookingData)
                // value uses the price's total, while value_in_euro uses baseTotal.
                val valueToSum = cartPrice.baseTotal.toDouble()

                params["start_date"] = firstDepartureDate
                params["origin"] = from
                params["destination"] = toCityId
                params["quantity"] = quantity
                params["currency"] = currency
                params["value"] = value
                params["number_of_passengers"] = numOfPassengers
                params["value_in_euro"] = valueToSum

                // A purchase with a voucher names its code as the coupon.
                if (bookingData.vouchers.isNotEmpty()) {
                    // Only the first voucher's code is sent, even when the cart holds several
                    // vouchers.
                    params["coupon"] = bookingData.vouchers.first().code
                }
                // end_date appears only for carts with more than one item and is the last item's
                // arrival date, so a one-item cart sends no end_date.
                if (tripItems.size > 1) {
                    val lastTrip: ExpandedTripItem = tripItems.values.elementAt(tripItems.size - 1)
                    params["end_date"] = tracker.formatDate(lastTrip.arrival.toLocalDate())
                }

                return params
            }
            else -> error("Successful order event is not supported for $tracker")
        }
    }
}
