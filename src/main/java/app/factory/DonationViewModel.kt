package app.factory

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import price.PriceFormatter

/**
 * The donation row of the checkout's extras card: shown while the cart offers a donation, titled
 * with its price, whether it is chosen and already in the cart, and disabled while loading.
 */
class DonationViewModel(val getFormattedPrice: PriceFormatter) {
    val visible = ObservableBoolean(false)
    val title = ObservableField<String>()
    val donationSelected = ObservableBoolean(false)
    val donationAdded = ObservableBoolean(false)
    val loadingState = ObservableBoolean(false)
}
