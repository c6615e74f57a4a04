package app.country.ui

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.ConsumableEvent
import countries.CountryConfig
import picker.PickerCountry

class CountryPickerViewModel(val config: CountryConfig) : ViewModel() {

    lateinit var countries: List<CountryItemUiModel>
    val mutableCountryItems: MutableLiveData<List<CountryItemUiModel>> = MutableLiveData()
    val countryItems: LiveData<List<CountryItemUiModel>> = mutableCountryItems

    val mutableEvents: MutableLiveData<ConsumableEvent<CountryPickerEvent>> = MutableLiveData()
    val events: LiveData<ConsumableEvent<CountryPickerEvent>> = mutableEvents

    val scrollPosition = ObservableInt(4)
    val elevation = ObservableFloat(0f)
    val searchQuery = ObservableField<String>()
    val step = ObservableField<SearchStep>()

    val countryFilter = StepGuard(this, arrayOf<Observable>(scrollPosition), 0)
    val regionFilter = StepGuard(this, arrayOf<Observable>(scrollPosition), 1)

    var initialized: Boolean = false

    /** Hands the chosen country to the screen, which returns it and closes. */
    fun onCountrySelected(country: PickerCountry) {
        mutableEvents.value = ConsumableEvent(CountrySelectedEvent(country))
    }

    /**
     * Requires countries to be assigned and searchQuery to hold a value, otherwise it throws. A
     * blank or all-space query matches every item, because every string contains the empty string.
     * It returns a new list and leaves countries unchanged.
     */
    fun filterCountries(): ArrayList<CountryItemUiModel> {
        // Keeps the items whose code or name contains the trimmed query, ignoring case
        val tempArray = arrayListOf<CountryItemUiModel>()
        countries.forEach {
            if (it.countryCode.contains(searchQuery.get()!!.trim(), true) ||
                it.countryName.contains(
                        searchQuery.get()!!.trim(),
                        true
                )
            ) {
                tempArray.add(it)
            }
        }
        return tempArray
    }

}
