/*
 * Turns cart changes into analytics events sent through ConsentRunner.applyAll. trackCartDiff
 * compares two carts of the same reservation by item key and splits them into removed, added and
 * kept trips. Removed trips send trip-level events only at checkout. Offer-level events for each
 * trip's seat and luggage offers are sent either way. Those offer events go through
 * dispatchCartAction or applyOfferDiff into the Cart extensions trackAddToCart and
 * trackRemoveFromCart. Each extension builds one line item with CheckoutMapper and wraps it in a
 * TypedTrackingEvent. The class holds no mutable state, so calls need no particular order.
 */
package app.cart

import analytics.events.CartAction
import analytics.events.TypedTrackingEvent
import app.ancillary2.Offer
import app.cart3.Cart
import app.checkout5.CheckoutMapper
import app.consent.flow2.ConsentRunner
import app.di7.CurrencyStoreHolder
import tracking.TripSearchPrice
import serialization.Serializer
import offers.mapping.OfferTypeMapper
import pricing.getCurrentValue
import evvobex.GarsatiaTracker
import search.prefs.LongNameLookup

class CartEventTracker(
    val analytics: ConsentRunner,
    val getUserCurrency: CurrencyStoreHolder,
    val citySlugStore: LongNameLookup,
    val garsatiaGuard: GarsatiaTracker,
    val productEntityBuilder: CheckoutMapper,
    val serializer: Serializer
) {

    /**
     * The event's total is the whole cart total, while the single line item carries only this
     * offer's reference id, remote product type id, current value and selected count. The trailing
     * 0 given to TypedTrackingEvent here becomes 2 in trackRemoveFromCart.
     */
    fun Cart.trackAddToCart(offer: Offer) {
        val totalCost = this.price.total.toFloat()
        val userCurrencyData = getUserCurrency.store.toCurrency()

        val offerReferenceId = offer.referenceId
        // The local product type is mapped to its remote offer type, and that type's id becomes
        // the line item's name.
        val productType = OfferTypeMapper.toRemoteOfferType(offer.productType).productTypeId
        val currentOfferValue = offer.getCurrentValue()
        val quantity = offer.selectedCount
        val currencyCode = userCurrencyData.code

        val lineItem = productEntityBuilder.createLineItem(
            explicitName = productType,
            id = offerReferenceId,
            price = currentOfferValue,
            quantity = quantity,
            attributes = null,
            currency = currencyCode
        )

        val totalPrice = TripSearchPrice(currencyCode, totalCost)
        val events = listOf(lineItem)

        analytics.applyAll(TypedTrackingEvent(events, totalPrice, 0))
    }

    /**
     * Only offers with a positive selectedCount produce events, and any CartAction other than ADD
     * or REMOVE is ignored. For example, counts [0, 2, 1] with ADD give two add events, in list
     * order.
     */
    fun dispatchCartAction(
        cart: Cart,
        offers: ArrayList<Offer>,
        action: CartAction
    ) {
        for (offer in offers) {
            if (offer.selectedCount > 0) {
                when (action) {
                    CartAction.ADD -> cart.trackAddToCart(offer)
                    CartAction.REMOVE -> cart.trackRemoveFromCart(offer)
                    else -> {}
                }
            }
        }
    }

    /**
     * isCheckout only gates the trip-level remove events. Offer and extra events are sent whether
     * or not it is set.
     */
    fun trackCartDiff(oldCart: Cart?, newCart: Cart, isCheckout: Boolean) {
        // There is nothing to compare without a previous cart, and the identical instance cannot
        // differ.
        if (oldCart == null) return
        if (oldCart === newCart) return
        // Only carts of the same reservation are compared
        val oldReservation = oldCart.reservation
        val newReservation = newCart.reservation
        // A change of reservation id or token emits nothing at all, so replacing one reservation
        // with another is never tracked as removals and additions.
        if (oldReservation.id != newReservation.id || oldReservation.token != newReservation.token) {
            return
        }

        // Trackable changes
        val oldItems = oldCart.items
        val newItems = newCart.items

        // Keys split by membership. With old keys {A, B} and new keys {B, C}: removed is [A],
        // added is [C] and updated is [B].
        val removedItems = oldItems.keys.filterNot { newItems.keys.contains(it) }
        val addedItems = newItems.keys.filterNot { oldItems.keys.contains(it) }
        val updatedItems = oldItems.keys.filter { newItems.keys.contains(it) }

        // Removed items
        for (itemRemovedId in removedItems) {
            if (isCheckout) {
                // getValue cannot throw here because the id was taken from oldItems.keys.
                val removedItem = oldItems.getValue(itemRemovedId)
                val cartTripData = removedItem.trip
                val skyScannerCity = citySlugStore.longNameOf(removedItem.from.cityId)
                val skyScannerDestination =
                    citySlugStore.longNameOf(removedItem.to.cityId)
                // This total is the removed item's own price, not the cart total used by the
                // offer-level events.
                val totalCost = removedItem.totalPrice.toFloat()
                val userCurrency = getUserCurrency.store.toCurrency()

                // For a whole trip, the line item is named by the product description and keyed by
                // the trip uid. Its quantity is the passenger count.
                val lineItem = productEntityBuilder.createLineItem(
                    component = null,
                    variant = null,
                    explicitName = removedItem.productsDescription,
                    id = cartTripData.uid,
                    price = removedItem.productsPrice,
                    quantity = removedItem.passengerCount,
                    attributes = null,
                    currency = userCurrency.code,
                    props = null
                )
                val totalPrice = TripSearchPrice(userCurrency.code, totalCost)
                val events = listOf(lineItem)

                // Two events go out in this order: the remove event with the line item and flag 2,
                // then an event built from the trip uid, both city long names and the serializer.
                analytics.applyAll(TypedTrackingEvent(events, totalPrice, 2))
                analytics.applyAll(
                    TypedTrackingEvent(
                        cartTripData.uid,
                        skyScannerCity,
                        skyScannerDestination,
                        serializer
                    )
                )

                garsatiaGuard.trackRemoveFromCart(
                    "Search Results",
                    "trip"
                )
            }

            // The removed trip's offers are looked up in oldCart, since newCart no longer has the
            // item. Null or empty lists are skipped, and each selected offer gets a remove event.
            val offersRemoved = getOffersForTrip(oldCart, itemRemovedId)
            if (offersRemoved != null && offersRemoved.isNotEmpty()) {
                dispatchCartAction(oldCart, offersRemoved, CartAction.REMOVE)
            }

            val extrasRemoved = getExtrasForTrip(oldCart, itemRemovedId)
            if (extrasRemoved != null && extrasRemoved.isNotEmpty()) {
                dispatchCartAction(oldCart, extrasRemoved, CartAction.REMOVE)
            }
        }

        // Added items
        for (itemAddedId in addedItems) {
            val offersAdded = getOffersForTrip(newCart, itemAddedId)
            if (offersAdded != null && offersAdded.isNotEmpty()) {
                dispatchCartAction(newCart, offersAdded, CartAction.ADD)
            }

            val extrasAdded = getExtrasForTrip(newCart, itemAddedId)
            if (extrasAdded != null && extrasAdded.isNotEmpty()) {
                dispatchCartAction(newCart, extrasAdded, CartAction.ADD)
            }
        }

        // Updated items
        for (itemUpdatedId in updatedItems) {
            // For trips present in both carts, seat offers and luggage are diffed separately, each
            // against its own counterpart.
            val oldItemOffers = getOffersForTrip(oldCart, itemUpdatedId)
            val newItemOffers = getOffersForTrip(newCart, itemUpdatedId)
            applyOfferDiff(oldCart, newCart, oldItemOffers, newItemOffers)

            val oldItemExtras = getExtrasForTrip(oldCart, itemUpdatedId)
            val newItemExtras = getExtrasForTrip(newCart, itemUpdatedId)
            applyOfferDiff(oldCart, newCart, oldItemExtras, newItemExtras)
        }
    }

    /**
     * Offers are matched by referenceId. If two offers in one list share a referenceId, the later
     * one replaces the earlier in the map, and LinkedHashMap keeps the old list's order for the
     * loop. Only offers present in both lists are examined. With old count 1 at value 10 and new
     * count 1 at value 12, a remove for the old offer and then an add for the new one are sent. A
     * count change from 1 to 2 at the same value sends nothing.
     */
    private fun applyOfferDiff(
        oldCart: Cart,
        newCart: Cart,
        oldOffers: List<Offer>?,
        newOffers: List<Offer>?
    ) {
        val oldOfferById = oldOffers
            ?.associateByTo(LinkedHashMap()) { it.referenceId }
        val newOfferById = newOffers
            ?.associateByTo(LinkedHashMap()) { it.referenceId }

        // If either cart lacks this offer category, no comparison is made and no events are sent.
        if (oldOfferById == null || newOfferById == null) return

        for ((key, oldOfferElement) in oldOfferById) {
            val newOfferElement = newOfferById[key]

            if (newOfferElement != null) {
                val oldSelectedCount = oldOfferElement.selectedCount
                val newSelectedCount = newOfferElement.selectedCount

                when {
                    oldSelectedCount > 0 && newSelectedCount > 0 &&
                            oldOfferElement.getCurrentValue() != newOfferElement.getCurrentValue() -> {
                        oldCart.trackRemoveFromCart(oldOfferElement)
                        newCart.trackAddToCart(newOfferElement)
                    }

                    oldSelectedCount > 0 && newSelectedCount == 0 -> {
                        oldCart.trackRemoveFromCart(oldOfferElement)
                    }

                    oldSelectedCount == 0 && newSelectedCount > 0 -> {
                        newCart.trackAddToCart(newOfferElement)
                    }

                    // unselected in both carts, or selected in both with the same value
                    else -> {}
                }
            }
        }
    }

    fun Cart.trackRemoveFromCart(offer: Offer) {
        val totalCost = this.price.total.toDouble()
        val userCurrencyData = getUserCurrency.store.toCurrency()

        val offerReferenceId = offer.referenceId
        val productType = OfferTypeMapper.toRemoteOfferType(offer.productType).productTypeId
        val currentOfferValue = offer.getCurrentValue()
        val quantity = offer.selectedCount
        val currencyCode = userCurrencyData.code

        val lineItem = productEntityBuilder.createLineItem(
            explicitName = productType,
            id = offerReferenceId,
            price = currentOfferValue,
            quantity = quantity,
            attributes = null,
            currency = currencyCode
        )

        val totalPrice = TripSearchPrice(currencyCode, totalCost)
        val events = listOf(lineItem)

        analytics.applyAll(TypedTrackingEvent(events, totalPrice, 2))
    }

    /** The trip's seat reservation offers; null when the cart offers no seat reservation. */
    private fun getOffersForTrip(cart: Cart, tripUid: String): ArrayList<Offer>? =
        cart.ancillaryOfferData.seatReservation?.offers?.filterTo(ArrayList()) { it.tripUid == tripUid }

    /** The trip's luggage offers (additional, then bulky); null when the cart offers no luggage. */
    private fun getExtrasForTrip(cart: Cart, tripUid: String): ArrayList<Offer>? {
        // listOfNotNull drops absent categories, so null is returned only when both are absent.
        // Otherwise the result can still be empty, which the callers check with isNotEmpty.
        val luggage = listOfNotNull(cart.ancillaryOfferData.additionalLuggage, cart.ancillaryOfferData.bulkyLuggage)
        if (luggage.isEmpty()) return null
        return luggage.flatMapTo(ArrayList()) { category -> category.offers.filter { it.tripUid == tripUid } }
    }
}
