/*
 * Builds the station filter and sort screen from the SearchResultFilter in the fragment arguments
 * and hands its state to BraroBexViewModel. On the first view creation it turns departures and
 * arrivals into checkable station rows with change listeners, builds the sort options and the
 * transfer toggle, stores the connections and computes the first trip count. Later view creations
 * skip that setup, because the view model outlives the view, and only re-attach the list and event
 * observers. Results leave through FilterResultObserver, which finishes the activity.
 */
package app.brarobex

import search.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import app.adapters.ViewTypeAdapter
import app.binding.addListener
import app.consent.flow2.ConsentRunner
import app.country.ui.DiffCallback
import app.lifecycle.observeEvent
import app.welvolia.BackPressedHandler
import app.injection3.InjectedFragment
import app.resource.ids.PluralStringFormatter
import app.resource.ids.StringResources
import app.resources3.LayoutResources
import app.search3.SortOption
import app.search3.SortOptionState
import app.support2.ThreadLocalHolder
import app.travel.SearchDirection
import app.ui.binding2.ToggleListBinding
import app.ui.model2.HeaderItemUiModel
import app.ui.model2.StationItemUiModel
import app.ui.model2.UiModel
import searchfilter.SearchResultFilter

/**
 * This handles filters and sort in the Search Result list (Departure, Price, Duration)
 * A passenger can apply a filter, or sort the list, which triggers events on the ViewModel.
 */
class BraroBexFragment :
        InjectedFragment() {

    /**
     * FilterResultObserver also reads this to announce trip counts on its toggle view, so it must
     * be set in onCreateView before any event arrives.
     */
    internal lateinit var binding: ToggleListBinding
    internal lateinit var getPluralFromResId: PluralStringFormatter
    internal lateinit var analytics: ConsentRunner

    /**
     * A back press closes the whole activity with its exit transition instead of popping the
     * fragment.
     */
    private val onBackPressedCallback = BackPressedHandler { requireActivity().finishAfterTransition() }
    private val adapter = ViewTypeAdapter(DiffCallback(16), 9)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, LayoutResources.fragment_search_result_filter, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        // The callback is tied to the view lifecycle, so it is dropped when the view is destroyed
        // and added again on the next onCreateView.
        requireActivity()
                .onBackPressedDispatcher
                .addCallback(viewLifecycleOwner, onBackPressedCallback)

        val vm = ViewModelProvider(this, viewModelFactory)[BraroBexViewModel::class.java]

        // The argument is required: if "search_result_filter" is missing, getParcelable returns
        // null and the !! throws.
        val braroBex = BundleCompat.getParcelable(requireArguments(),
                "search_result_filter", SearchResultFilter::class.java)!!

        // The view model survives re-creation of the view, for example on rotation, so this guard
        // keeps rows, listeners and counts from being built twice.
        if (!vm.isInitialized) {

            with(braroBex) {
                // Rows and headers are posted only when both lists have entries; otherwise updates
                // stays unset and ListUiModelsObserver ignores the null value.
                if (departures.isNotEmpty() && arrivals.isNotEmpty()) {
                    val updates = mutableListOf<UiModel>()

                    // Each row wraps the incoming selection in its own ObservableBoolean, so
                    // toggling it runs BraroBexListener, which recounts trips and tracks a
                    // departure-station change.
                    val departureItems = departures.map {
                        StationItemUiModel(it.id, it.name, ObservableBoolean(it.selected), true).also { model ->
                            model.station.addListener(BraroBexListener(vm))
                        }
                    }
                    // Only stations that are selected or still have trips are shown
                    departureItems.filter {
                        // A station is shown if it is selected, or if some connection starts there
                        // with a non-zero departing or arriving count; an unselected station whose
                        // only connection has 0 and 0 is hidden.
                        it.station.get() || (connections.any { connection -> connection.departureStationId == it.uid && (connection.departing > 0 || connection.arriving > 0) })
                    }.also { selected ->
                        val value = vm.getStringFromResId(StringResources.accessibility_sort_filter_depart_from) + ":" + selected.map { it.name }
                        // The header text is the accessibility label, a colon, and the toString of
                        // the shown names list, such as label:[A, B].
                        updates += HeaderItemUiModel(StringResources.station_filter_departures_title, value)
                        updates += selected
                    }
                    // All departure rows go to the view model, hidden ones included, because trip
                    // counting works on the full lists.
                    vm.departureTrips += departureItems

                    val arrivalItems = arrivals
                            .map {
                                StationItemUiModel(it.id, it.name, ObservableBoolean(it.selected), false).also { model ->
                                    model.station.addListener(TransferTypeListener(vm))
                                }
                            }
                    // This uses the same visibility rule as departures, matched on each
                    // connection's arrival station.
                    arrivalItems.filter {
                        it.station.get() || (connections.any { connection -> connection.arrivalStationId == it.uid && (connection.departing > 0 || connection.arriving > 0) })
                    }.also { selected ->
                        val value = vm.getStringFromResId(StringResources.accessibility_sort_filter_arrive_at) + ":" + selected.map { it.name }
                        updates += HeaderItemUiModel(StringResources.station_filter_arrivals_title, value)
                        updates += selected
                    }
                    vm.arrivalTrips += arrivalItems

                    // The list order is departure header, shown departures, arrival header, shown
                    // arrivals.
                    vm.mutableUpdates.value = updates
                }
                // At most one option is marked selected: the one whose direction equals the
                // incoming sort.
                vm.sortUiModel = SortOptionState(
                        SortOption(vm.getSortByText.buildSortByLabel(SearchDirection.DEPARTURE), sort == SearchDirection.DEPARTURE),
                        SortOption(vm.getSortByText.buildSortByLabel(SearchDirection.PRICE), sort == SearchDirection.PRICE),
                        SortOption(vm.getSortByText.buildSortByLabel(SearchDirection.DURATION), sort == SearchDirection.DURATION),
                        vm.analytics
                )
                // Toggling the transfer filter runs FilterChangeListener, which recounts, tracks
                // and posts a TripCountChanged event.
                vm.transferTypeUiModel = ThreadLocalHolder(transportFilter).also { model ->
                    (model.state as ObservableBoolean).addListener(FilterChangeListener(vm))
                }
                // updateFilters reads connections and transferTypeUiModel, which are both
                // lateinit, so both must be assigned before it is called.
                vm.connections = connections
                // Passing null computes the first trip count without sending an analytics event.
                vm.updateFilters(null)
                vm.isInitialized = true
            }
        }

        // The observers are attached on every view creation and tied to the view lifecycle, so a
        // re-created view receives the latest list.
        vm.updates.observe(viewLifecycleOwner, ListUiModelsObserver(adapter))
        observeEvent(vm.filter, FilterResultObserver(this))

        binding.viewModel = vm

        binding.recyclerView.adapter = adapter

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Posting waits until the view is attached; accessibility focus then moves to the toolbar
        // title when the screen appears.
        requireView().post {
            val toolbarText = requireView()
                    .findViewById<TextView>(R.id.toolbar_text)
            toolbarText.requestFocus()
            toolbarText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

}
