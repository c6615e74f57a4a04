package app.pricing

import app.event.ConsumableEvent
import androidx.lifecycle.MutableLiveData
import app.luggage2.LuggageFormatter
import androidx.databinding.ObservableField as o_2
import price.PriceFormatter
import theme.StringResolver
import app.consent.flow2.ConsentRunner

class ActionHandler(
    private val getFormattedPrice: PriceFormatter,
    private val getTotalLuggageText: app.luggage2.LuggageFormatter,
    private val getStringFromResId: theme.StringResolver,
    private val analytics: ConsentRunner
) {

    /**
     * priceState below is this same instance under a public name, so only this class keeps the
     * private reference to it.
     */
    private val mutablePriceState = MutableLiveData<Any>()
    val priceState: MutableLiveData<Any> = mutablePriceState

    val errorEvent = o_2<Any>()
    val navigationEvent = o_2<Any>()

    /** Posted when the luggage selection is confirmed; the editor then requests the offers for its counts. */
    val events = MutableLiveData<ConsumableEvent<Unit>>()

    /** Shows the selected luggage count and its total price, e.g. "2 items" and "€9.00". */
    fun updateTotalPrice(count: Int, totalPrice: java.math.BigDecimal) {
        mutablePriceState.value = getTotalLuggageText.formatSelectedLuggageCount(count) to getFormattedPrice.format(totalPrice)
    }
}
