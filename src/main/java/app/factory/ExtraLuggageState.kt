/*
 * Holds the observable UI state for the extra-luggage row: text fields, visibility flags and
 * LiveData events, with the two formatters exposed as public properties.
 */
package app.factory

import androidx.databinding.ObservableBoolean as n_2
import androidx.databinding.ObservableField as o_2
import androidx.lifecycle.MutableLiveData
import ancillary.GoToEditLuggage

class ExtraLuggageState(
    val getExtraLuggageDescriptionText: PriceLabels,
    val getExtraSelectedLuggageText: QuantityPriceFormatter,
) {
    private val descriptionLiveData = MutableLiveData<String>()

    /**
     * Exposes the same object as descriptionLiveData, so a value posted through either reaches
     * observers of both.
     */
    val descriptionResult: MutableLiveData<String> = descriptionLiveData

    /** The luggage row's click: asks the checkout screen to open the luggage editor. */
    val editLuggage = MutableLiveData<GoToEditLuggage>()

    val extraLuggageFlag = o_2<CharSequence>()
    val extraLuggageText = n_2()
    val selectedLuggageText = o_2<CharSequence>()
    val selectedLuggageVisible = n_2()
    val luggageSummaryFlag = o_2<CharSequence>()
    val luggageSummaryVisible = n_2()
    val luggageVisible = n_2(true)
    val luggageHidden = n_2(false)
}
