package app.pricing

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
}
