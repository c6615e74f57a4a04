/*
 * Shows a searchable country list in a bottom sheet and returns the chosen country to the caller.
 * On a view model's first use it builds the list from the catalog. Countries matching the device
 * locales go in a block at the top. The rest are grouped by initial. It then registers listeners
 * for search, sheet state and icon step. Every view creation subscribes the fragment to the view
 * model's events and items and binds the view model. PickerEventObserver then acts on those
 * events.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.country.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.ViewModelProvider
import app.injection3.InjectedBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.widgets2.SearchBarBinding as FragmentCountryPickerBinding
import app.lifecycle.observe as observeData
import app.lifecycle.observeEvent
import observable.onPropertyChanged as addChangeListener
import picker.PickerCountry

class CountryPickerFragment : InjectedBottomSheet() {

    lateinit var binding: FragmentCountryPickerBinding

    /**
     * Lazy and shared with CountryListObserver, which submits each new list to it.
     */
    internal val adapter by lazy { ItemTypeAdapter(DiffCallback(0)) }
    /**
     * The result key is the "request_key" argument that the caller listens on; without it, the tag.
     */
    internal val selectedCountryKey: String by lazy { requireArguments().getString("request_key", tag.orEmpty()) }

    /**
     * The sheet's behavior can only be reached once the dialog is shown, so setup runs in a show
     * listener.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener(BottomSheetShowListener(this@CountryPickerFragment))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // `binding` is lateinit, so any code reading it before this line throws.
        binding = FragmentCountryPickerBinding.inflate(inflater, container, false)
        binding.run {
            lifecycleOwner = viewLifecycleOwner
            recyclerView.adapter = adapter

            // Scoped to the fragment, so the view model and its built list outlive a recreated
            // view.
            val searchVM = ViewModelProvider(
                this@CountryPickerFragment,
                viewModelFactory
            )[CountryPickerViewModel::class.java]

            // With no "country_iso_codes" argument, buildCountryInfos gets an empty list.
            val isoCodes = when {
                requireArguments().containsKey("country_iso_codes") -> {
                    requireArguments().getStringArray("country_iso_codes")!!.toList()
                }
                else -> emptyList()
            }
            // A missing "show_isd_codes" argument reads as false.
            val shouldAddISDCode = requireArguments().getBoolean("show_isd_codes")
            // Builds the list and registers the field listeners once per view model. Repeating
            // this on each view creation would stack duplicate listeners.
            if (!searchVM.initialized) {
                searchVM.run {
                    initialized = true
                    // A bound reference to the view model's onCountrySelected, handed to
                    // mapToListItems for every item built.
                    val initialListBuilder = this::onCountrySelected
                    val newCountries = config.catalog.buildCountryInfos(isoCodes)
                        .toMutableList()
                    val systemLocales =
                        (LocaleListCompat.getAdjustedDefault().let { locales ->
                            val localesList = mutableListOf<String>()
                            // `0..size-1`, which is empty when there are no locales.
                            for (index in 0..locales.size().dec()) {
                                locales.get(index)?.let { localizedLocale ->
                                    localesList.add(localizedLocale.country)
                                }
                            }
                            localesList
                        }).let { config.catalog.buildCountryInfos(it) }
                    val appLocals = mutableListOf<PickerCountry>()
                    // Countries that equal a locale's catalog entry move to appLocals in list
                    // order. removeAll then keeps them out of the main block so none appears
                    // twice.
                    newCountries.forEach {
                        if (systemLocales.contains(it)) {
                            appLocals.add(it)
                        }
                    }
                    newCountries.removeAll(appLocals)
                    val filter = CountryItemUiModel.mapToListItems(
                        newCountries,
                        initialListBuilder,
                        null,
                    ).groupBy {
                        it.countryName.first()
                    }
                    filter.entries.forEach {
                        // Only the first item of each initial gets its initial shown (checkedState).
                        it.value.first().checkedState.set(true)
                    }
                    val sortedCountries = mutableListOf<CountryItemUiModel>().apply {
                        filter.entries.forEach { entry ->
                            addAll(entry.value)
                        }
                    }
                    // Every item's pressedState carries the show_isd_codes flag.
                    sortedCountries.onEach {
                        it.pressedState.set(
                            shouldAddISDCode
                        )
                    }
                    val filteredList = sortedCountries.toMutableList()
                    if (appLocals.isNotEmpty()) {
                        // The locale block gets the last locale match as its third argument, where
                        // the main list passed null.
                        val initialLanguageHeader = CountryItemUiModel.mapToListItems(
                            appLocals,
                            initialListBuilder,
                            appLocals.last()
                        )
                        initialLanguageHeader.onEach {
                            it.pressedState.set(shouldAddISDCode)
                        }
                        // The locale matches go in front of the grouped list.
                        filteredList.addAll(
                            0, initialLanguageHeader
                        )
                    }
                    // `countries` keeps the full list, and the same list is published as the first
                    // set of items.
                    countries = filteredList.toList()
                    mutableCountryItems.value = countries
                    searchQuery.addChangeListener(SearchQueryObserver(this))
                    scrollPosition.addChangeListener(SheetStateObserver(this))
                    step.addChangeListener(PickerStateObserver(this))
                }
            }
            // Registered on every view creation, unlike the field listeners above.
            observeEvent(
                searchVM.events,
                PickerEventObserver(this@CountryPickerFragment)
            )
            observeData(
                searchVM.countryItems,
                CountryListObserver(this@CountryPickerFragment)
            )
            viewModel = searchVM
        }
        return binding.root
    }
}
