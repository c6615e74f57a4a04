package app.factory

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.coroutine2.CartReservationRelease
import app.coroutine2.ReservationRelease
import app.state.JsonUtils2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import price.PriceFormatter
import theme.StringResolver
import transport.SeatCategory

/**
 * The donation row of the checkout's extras card: shown while the cart offers a donation, titled
 * with its price, whether it is chosen and already in the cart, and disabled while loading.
 * Choosing the donation puts the cart's donation item into the reservation (cancelDonationReservation's
 * request adds it), clearing the choice takes it out (releaseCartReservation); the new cart goes
 * to the cart store, whose listeners redraw the checkout.
 */
class DonationViewModel(
    val cancelDonationReservation: ReservationRelease,
    val releaseCartReservation: CartReservationRelease,
    val getFormattedPrice: PriceFormatter,
    val getStringFromResId: StringResolver,
    val ioDispatcher: CoroutineDispatcher,
) {
    val visible = ObservableBoolean(false)
    val title = ObservableField<String>()
    val donationSelected = ObservableBoolean(false)
    val donationAdded = ObservableBoolean(false)
    val loadingState = ObservableBoolean(false)

    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)

    init {
        JsonUtils2.addCallback(donationSelected) { onSelectionChanged(it.get()) }
    }

    /** A choice that differs from the cart's changes the reservation; the cart's own state (set on each cart) does not. */
    private fun onSelectionChanged(selected: Boolean) {
        val cart = cancelDonationReservation.cartStore.getCurrent() ?: return
        if (selected == cart.price.withDonation || loadingState.get()) return
        loadingState.set(true)
        scope.launch {
            val result = if (selected) {
                cancelDonationReservation.releaseReservation()
            } else {
                releaseCartReservation.releaseCartReservation()
            }
            loadingState.set(false)
            // A refused change leaves the row as the cart has it.
            if (result !== SeatCategory.third) {
                donationSelected.set(donationAdded.get())
            }
        }
    }
}
