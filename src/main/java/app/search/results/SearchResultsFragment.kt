/*
 * Shows one day's search results as a list under two transport tabs, bus-and-train and train.
 * onCreateView inflates the binding and fills the tabs. It then ties a fragment-scoped
 * SearchResultsViewModel to two activity-scoped ones: the cart view model, for its loading flag,
 * and ResultsViewModel, for its brands and filter. openFilter sends the filter out to a separate
 * activity, and filterLauncher brings the result back into this page's view model and the shared
 * filter, which the page then observes and applies. Empty-state events reach onResultsEvent, which
 * changes the page, starts a new search, opens the filter or finishes the activity.
 */
package app.search.results

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.consent.flow2.ConsentRunner
import app.base.InjectingActivity
import app.injection3.InjectedFragment
import app.common.R as CommonR
import app.common.binding.observeChanges
import app.lifecycle.observe
import app.lifecycle.observeEvent
import app.ui.dialog.listenForFragmentResult
import app.di.executors.BundleUtils
import app.search.R
import app.brarobex.ConnectionUiModel
import searchfilter.FilterStation
import searchfilter.SearchResultFilter
import app.lannerio.ToolbarMenuProvider
import app.search.model.ParcelableSearchParams
import app.search.results2.SearchResultsNavigator
import app.searchcart.SearchResultsCartViewModel
import app.travel.ProductFilter
import app.travel.TransportFilter
import app.ui.binding2.ProgressTabsBinding
import app.ui.model.SearchResultsAdapter
import com.google.android.material.tabs.TabLayout
import de.braberio.search.ui.filter.BraroBexActivity
import de.braberio.search.ui.searchresult.SearchResultsActivity
import org.threeten.bp.temporal.ChronoUnit
import javax.inject.Inject

class SearchResultsFragment : InjectedFragment() {

    @Inject lateinit var analytics: ConsentRunner

    @Inject lateinit var searchResultsNavigator: SearchResultsNavigator

    /**
     * Created on first use in onCreateView. The results observer replaces its items, and the
     * emptyStateVisible observer sets its state flag.
     */
    private val adapterLazy = lazy { SearchResultsAdapter() }

    /**
     * Set in onCreateView. onPause, onResume, openFilter and setTabPrice all read it, so calling
     * them before the view exists throws.
     */
    lateinit var binding: ProgressTabsBinding
    lateinit var resultsViewModel: ResultsViewModel
    private lateinit var searchResultsCartViewModel: SearchResultsCartViewModel

    /**
     * Registered while the fragment is being constructed, because the Activity Result API only
     * accepts registrations made before the fragment is created. openFilter launches it.
     */
    private val filterLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            binding.viewModel!!.onFilterResult(result)
            // The applied filter is the results' filter: the other days' pages follow it, and the
            // activity keeps it across recreation.
            binding.viewModel!!.filterState.get()?.let { resultsViewModel.filter.value = it }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ProgressTabsBinding.inflate(inflater, container, false)
        // Lets the binding's LiveData expressions update only while the view's lifecycle is
        // active.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.itemsList.apply {
            adapter = adapterLazy.value
            // With no item animator, the full-list replacements done by the results observer show
            // without change animations.
            itemAnimator = null
        }

        binding.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    binding.viewModel!!.onTabSelected(tab.position)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) = Unit

                override fun onTabReselected(tab: TabLayout.Tab) = Unit
            },
        )

        // Load tab icons and labels
        val allTab = binding.tabLayout.getTabAt(TransportFilter.ALL.tabPosition)!!.customView!!
        // Both tabs must already have a custom view containing vsft_tab_icon and vsft_tab_title,
        // or the !! checks throw.
        val trainTab = binding.tabLayout.getTabAt(TransportFilter.TRAIN.tabPosition)!!.customView!!

        val allIcon = allTab.findViewById<ImageView>(R.id.vsft_tab_icon)!!
        val trainIcon = trainTab.findViewById<ImageView>(R.id.vsft_tab_icon)!!
        allIcon.setImageResource(R.drawable.ic_bus_and_train)
        trainIcon.setImageResource(R.drawable.ic_search_train)
        allIcon.contentDescription = getString(CommonR.string.search_tab_bus_and_train)
        trainIcon.contentDescription =
            getString(CommonR.string.search_result_transportation_type_train)

        allTab.findViewById<TextView>(R.id.vsft_tab_title)!!.text =
            getString(CommonR.string.search_tab_bus_and_train)
        trainTab.findViewById<TextView>(R.id.vsft_tab_title)!!.text =
            getString(CommonR.string.search_result_transportation_type_train)

        // View model
        val args = requireArguments()
        // The arguments must hold a search_params parcel, or this line throws.
        val params = BundleUtils.getParcelableCompat(args, "search_params", ParcelableSearchParams::class.java)!!
        val cartActivity = requireActivity() as InjectingActivity
        // Scoped to the activity, so every fragment of that activity that asks for this view model
        // gets the same instance.
        searchResultsCartViewModel = ViewModelProvider(
            cartActivity,
            cartActivity.viewModelFactory,
        )[SearchResultsCartViewModel::class.java]

        val viewModel = ViewModelProvider(this, viewModelFactory)[SearchResultsViewModel::class.java]
        viewModel.loadInitialIfNeeded(params)

        // Any change of showTripCard calls onTripCardClose, whatever the new value is.
        viewModel.showTripCard.observeChanges { binding.viewModel!!.onTripCardClose() }
        viewModel.hasTripAlert.observeChanges { hasTripAlert ->
            if (hasTripAlert) binding.viewModel!!.onCreateNewTripAlert()
        }
        // invalidateMenu makes the toolbar's menu provider rebuild its items, so menu items follow
        // the screen state.
        viewModel.isNotInFilterScreen.observeChanges { requireActivity().invalidateMenu() }
        // The filter item shows once the list has a filter to start from.
        viewModel.isFilterButtonVisible.observeChanges { requireActivity().invalidateMenu() }
        // Each emission replaces the whole list and redraws every row.
        observe(viewModel.results) { results ->
            adapterLazy.value.items = results
            adapterLazy.value.notifyDataSetChanged()
        }
        observeEvent(viewModel.showError) { binding.viewModel!!.onShowErrorDialog() }
        // Only the empty state's events are taken here; the others stay for their own observers.
        observe(viewModel.events) { event ->
            val content = event.content
            if (content is GoToAvailableDepartureDate || content is GoToNearbyConnection ||
                content == RetrySearchAction || content == CloseSearchAction
            ) {
                event.getContentIfNotHandled()?.let { onResultsEvent(it) }
            }
        }
        viewModel.observeCartLoading(searchResultsCartViewModel.loadingFlag)
        viewModel.emptyStateVisible.observeChanges { adapterLazy.value.isStateVisible = it }
        // Any change of canLoadMore triggers onLoadMore, whatever the new value is.
        viewModel.canLoadMore.observeChanges {
            binding.viewModel!!.onLoadMore()
        }
        // From here on binding.viewModel is non-null. The callbacks above read it with !!, so they
        // depend on firing only after this assignment.
        binding.viewModel = viewModel

        val resultsActivity = requireActivity() as InjectingActivity
        // Scoped to the activity, like the cart view model, so the brands and filter observed here
        // are the same objects that the activity's other fragments see.
        val sharedResultsViewModel = ViewModelProvider(
            resultsActivity,
            resultsActivity.viewModelFactory,
        )[ResultsViewModel::class.java]
        observe(sharedResultsViewModel.brands) { brands ->
            binding.viewModel!!.onBrandsUpdated(brands)
        }
        resultsViewModel = sharedResultsViewModel
        // The results' filter (the searched cities' stations at first, then what the filter
        // screen applied) narrows and sorts this day's list, on the tab's product.
        observe(sharedResultsViewModel.filter) { filter ->
            val resultsViewModel = binding.viewModel!!
            // If no product tab is selected, the filter is applied with ProductFilter.ALL.
            resultsViewModel.applySharedFilter(filter.copyWithFilter(resultsViewModel.selectedProduct.get() ?: ProductFilter.ALL))
        }

        // The menu provider is active only while the view lifecycle is at least RESUMED, and it is
        // removed when that lifecycle ends.
        requireActivity().addMenuProvider(
            ToolbarMenuProvider(this),
            viewLifecycleOwner,
            Lifecycle.State.RESUMED,
        )

        // This key matches the request_key passed to the details sheet below, so the sheet's
        // result is delivered here.
        listenForFragmentResult("trip_details_request_key") { _, result ->
            binding.viewModel!!.onTripDetailsResult(result)
        }
        // A tapped trip's details, once fetched, open in the details sheet; its cart action comes
        // back above.
        observeEvent(viewModel.events) { event ->
            if (event is ShowTripDetails && event.searchResultItem != null) {
                // Only events that carry a search result item open the sheet. It is shown on the
                // parent fragment manager.
                app.brand.details.TripDetailsFragment().apply {
                    arguments = androidx.core.os.bundleOf(
                        "search_result_item" to event.searchResultItem,
                        "trip_details" to event.parcelableSegmentDetails,
                        "title" to event.title,
                        "search_params" to viewModel.searchParams,
                        "show_brands" to event.shouldShowBrand,
                        "request_key" to "trip_details_request_key",
                    )
                }.show(parentFragmentManager, "TripDetailsFragment")
            }
        }

        return binding.root
    }

    override fun onPause() {
        // Cleared on pause and set again on resume, so displayResults is true only while this page
        // is in the foreground.
        binding.viewModel!!.displayResults.set(false)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.viewModel!!.displayResults.set(true)
        // A change here reaches the isNotInFilterScreen observer above, which invalidates the
        // menu.
        binding.viewModel!!.isNotInFilterScreen.set(false)

        // Posted, so onResultsShown runs on a later main-thread turn, after onResume has returned.
        requireView().post {
            binding.viewModel!!.onResultsShown()
        }
    }

    fun openFilter() {
        val navigator = searchResultsNavigator
        val context = requireContext()
        val viewModel = binding.viewModel!!
        // Needs a filter state already present in the view model; if it is null, this line throws.
        val result = viewModel.filterState.get()!!
        // Each station pair of the results, with its direct and its interconnection trips counted.
        val connections = viewModel.searchFilter.allResults
            .groupBy { it.from.stationUuid to it.to.stationUuid }
            .map { (stations, trips) ->
                val direct = trips.count { !it.ticket.isInterconnection }
                // Trips are grouped by their from and to station uuids. For example, three trips
                // from A to B, one of them an interconnection, give a model for A and B with
                // direct 2 and interconnection 1.
                ConnectionUiModel(stations.first, stations.second, direct, trips.size - direct)
            }
        // The stations are copied with their current selection, so the filter screen opens on the
        // ticks already applied, together with the current sort and transfer type.
        val input = SearchResultFilter(
            departures = result.departureStations.map { FilterStation(it.uid, it.name, it.isSelected) },
            arrivals = result.arrivalStations.map { FilterStation(it.uid, it.name, it.isSelected) },
            connections = connections,
            sort = result.sortBy,
            transportFilter = result.transferType,
        )
        val intent = Intent(context, BraroBexActivity::class.java)
        intent.putExtra("search_result_filter", input)
        // The scene transition is built from the navigator's activity.
        filterLauncher.launch(
            intent,
            ActivityOptionsCompat.makeSceneTransitionAnimation(navigator.activity),
        )
    }

    /**
     * The empty state's actions: the next available date shows that day's page, "modify filters"
     * opens the filter, "search tickets" goes back to the search mask.
     */
    private fun onResultsEvent(event: Any) {
        when (event) {
            is GoToAvailableDepartureDate -> {
                // This fragment must be hosted in a SearchResultsActivity, or the cast throws.
                val activity = requireActivity() as SearchResultsActivity
                // Copies year, month and day into a threeten LocalDate so it can be measured
                // against the activity's minimumDate.
                val date = org.threeten.bp.LocalDate.of(
                    event.availableDepartureDate.year,
                    event.availableDepartureDate.monthValue,
                    event.availableDepartureDate.dayOfMonth,
                )
                // The page index is the number of days from minimumDate to the date. For example,
                // if minimumDate is the 10th and the date is the 12th, the pager goes to page 2.
                activity.binding.viewPager.currentItem = ChronoUnit.DAYS.between(activity.minimumDate, date).toInt()
            }
            // A nearby connection's search shows in place of this one.
            is GoToNearbyConnection -> {
                val activity = requireActivity() as SearchResultsActivity
                // Keeps the current search params and swaps only the two cities for the event's
                // cities.
                val params = activity.navigator.searchParams.copy(departureCity = event.departureCity, arrivalCity = event.arrivalCity)
                activity.startActivity(SearchResultsActivity.createIntent(activity, params))
                // Finishing the current activity leaves the new search in place of this one on the
                // back stack.
                activity.finish()
            }
            RetrySearchAction -> openFilter()
            CloseSearchAction -> requireActivity().finish()
        }
    }

    /**
     * Writes the price into the vsft_tab_price view of the tab at the filter's position. That tab
     * must have a custom view, or the !! checks throw.
     */
    fun setTabPrice(tab: TransportFilter, price: String) {
        binding.tabLayout.getTabAt(tab.tabPosition)!!
            .customView!!
            .findViewById<TextView>(R.id.vsft_tab_price)!!.text = price
    }
}
