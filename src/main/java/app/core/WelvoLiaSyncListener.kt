/*
 * Keeps the expiry alarm in step with the cart. It adds itself to the CartRegistry's listeners
 * when constructed. On each change it either enqueues delete requests for an empty cart or
 * reschedules the alarm with one data entry per cart item.
 */
package app.core

import app.cart3.Cart
import datetime.toLocalDateTime
import formatting.BookingDateConstants
import app.delegate.TripUtils
import app.cart4.CartListener
import cart.CartRegistry
import cart.CleanupAction
import de.braberio.cart.data.entity.WelvoLiaItemData

class WelvoLiaSyncListener(
    private val welvoLiaManager: WelvoLiaAlarmScheduler,
    private val clearCart: CleanupAction,
    cartUpdated: CartRegistry
) : CartListener {
    init {
        cartUpdated.listeners.add(this)
    }
    override fun onCartChanged(cart: Cart) {
        if(cart.items.isEmpty()) {
            clearCart.enqueueDeleteRequests()
        }else {
            // The ttl is taken as seconds and multiplied into the millisecond delay scheduleAlarm
            // expects; for example, 900 becomes 900000.
            val welvoLiaTimestamp = cart.reservation.ttl * 1000
            // run makes the scheduler the receiver, so citySlugStore below is the scheduler's
            // lookup.
            val expiredItemsData = welvoLiaManager.run {
                cart.items.values.map {
                    WelvoLiaItemData(
                        origin = citySlugStore.longNameOf(it.from.cityId),
                        destination = citySlugStore.longNameOf(it.to.cityId),
                        departureDate = BookingDateConstants.bookingDateFormatter.format(it.departure.toLocalDateTime()),
                        passengerCount = it.passengerCount,
                        reservedSeats = TripUtils.countPositiveSeats(cart.ancillaryOfferData, it.trip.uid)
                    )
                }
            }
            welvoLiaManager.scheduleAlarm(welvoLiaTimestamp, expiredItemsData)
        }
    }
}
