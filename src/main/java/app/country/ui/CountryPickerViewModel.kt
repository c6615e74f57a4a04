package app.country.ui

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import countries.CountryConfig

class CountryPickerViewModel(val getCountryPickerItems: CountryConfig) : ViewModel() {

    lateinit var countryItems: List<CountryItemUiModel>
    private val mutableCountries: MutableLiveData<List<CountryItemUiModel>> = MutableLiveData()
    val countries: MutableLiveData<List<CountryItemUiModel>> = mutableCountries

    private val mutableFilter: MutableLiveData<String> = MutableLiveData()
    val filter: MutableLiveData<String> = mutableFilter

    val searchDebouncer = ObservableInt(4)
    val scrollPosition = ObservableFloat(0f)
    val searchQuery = ObservableField<String>()
    val selectedCountry = ObservableField<CountryItemUiModel>()

    private val countryFilter = StepGuard(this, arrayOf<Observable>(searchDebouncer), 0)
    private val regionFilter = StepGuard(this, arrayOf<Observable>(searchDebouncer), 1)

    var selecting: Boolean = false

    /**
     * Requires countryItems to be assigned and searchQuery to hold a value, otherwise it throws. A
     * blank or all-space query matches every item, because every string contains the empty string.
     * It returns a new list and leaves countryItems unchanged.
     */
    fun filterCountries(): ArrayList<CountryItemUiModel> {
        // Keeps the items whose code or name contains the trimmed query, ignoring case
        val tempArray = arrayListOf<CountryItemUiModel>()
        countryItems.forEach {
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
