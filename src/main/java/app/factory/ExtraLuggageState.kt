package app.factory

import androidx.databinding.ObservableBoolean as n_2
import androidx.databinding.ObservableField as o_2
import androidx.lifecycle.MutableLiveData

internal class ExtraLuggageState(
    private val getExtraLuggageDescriptionText: PriceLabels,
    private val getExtraSelectedLuggageText: QuantityPriceFormatter,
) {
    /**
     * descriptionResult exposes this same object, so whatever is set here is what readers of
     * descriptionResult see.
     */
    private val descriptionLiveData = MutableLiveData<String>()

    val descriptionResult: MutableLiveData<String> = descriptionLiveData

    val extraLuggageFlag = o_2<String>()
    val extraLuggageText = n_2()
    val selectedLuggageFlag = o_2<String>()
    val selectedLuggageText = n_2()
    val luggageSummaryFlag = o_2<String>()
    val luggageSummaryText = n_2()
    val luggageVisible = n_2(true)
    val luggageHidden = n_2(false)
}
