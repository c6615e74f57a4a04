/*
 * Shows a ticket's trip details in a list and routes the view model's streams to
 * TicketDetailsEventHandler. onCreateView builds the binding, gets a fragment-scoped
 * TicketDetailsViewModel, registers handlers 0 to 3, starts order-update loading once per view
 * model and binds the adapter. onResume posts a refresh that restarts collection of the UI state,
 * and onDestroy cancels it.
 */
package app.orders

import app.lifecycle.observe
import app.lifecycle.observeEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.consent.flow2.ConsentRunner
import app.ui.binding.AbstractTripDetailsBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ticketdetails.Refreshable
import ticketdetails.TicketDetailsNavigator
import ticketdetails.OrderUpdater as TicketDetailsStore
import app.ticketdetails.ViewModelFactory as FragmentViewModelFactory
import app.ui.defaults.PdfViewer
import app.injection3.InjectedFragment
import app.tripdetails2.TicketDetailsAdapter

class TicketDetailsFragment : InjectedFragment(), Refreshable {

    lateinit var navigator: TicketDetailsNavigator
    lateinit var store: TicketDetailsStore
    lateinit var viewModelAssistedFactory: TicketDetailsViewModelAssistedFactory
    lateinit var goToPdfView: PdfViewer
    lateinit var analytics: ConsentRunner

    lateinit var binding: AbstractTripDetailsBinding

    /**
     * Created lazily once per fragment instance and kept across view recreation; handler 3 submits
     * the list to it.
     */
    val adapter: TicketDetailsAdapter by lazy { TicketDetailsAdapter() }

    /**
     * Job of the latest refresh, held so the next refresh or onDestroy can cancel it.
     */
    private var refreshJob: Job? = null

    /**
     * Does nothing until the binding holds a view model. Each call replaces the previous collection
     * with a new one in viewModelScope.
     */
    override fun refresh() {
        val viewModel = binding.viewModel
        if (viewModel != null) {
            refreshJob?.cancel()
            refreshJob = viewModel.viewModelScope.launch {
                TicketDetailsCollector(viewModel).collect()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AbstractTripDetailsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        val tripDetailsBinding = binding

        // Scoped to this fragment, so a recreated view gets the same view model and its loaded
        // flag.
        val viewModel = ViewModelProvider(this, FragmentViewModelFactory(this, 3))
            .get(TicketDetailsViewModel::class.java)
        val tripDetailsUiModel = viewModel.tripDetailsUiModel
        observeEvent(tripDetailsUiModel.downloadPdfUiModel.events, TicketDetailsEventHandler(this, 0))
        observeEvent(tripDetailsUiModel.tripTrackingUiModel.rtiEvents, TicketDetailsEventHandler(this, 1))
        observeEvent(tripDetailsUiModel.getTripDetailsItemUiModels.uiStateLive, TicketDetailsEventHandler(this, 2))
        observe(tripDetailsUiModel.uiState, TicketDetailsEventHandler(this, 3))
        // Order updates are collected only once per view model
        if (!viewModel.loaded) {
            viewModel.loaded = true
            // Loading runs in viewModelScope on the IO dispatcher, so it keeps running across view
            // recreation.
            viewModel.viewModelScope.launch(viewModel.ioDispatcher) {
                TicketDetailsLoader(viewModel).load()
            }
        }
        // Set last; until it is set, refresh finds no view model and does nothing.
        tripDetailsBinding.viewModel = viewModel

        binding.secondaryBinding.recyclerView.adapter = adapter
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Posted to the view's queue so refresh runs after onResume returns.
        requireView().post { refresh() }
    }

    override fun onDestroy() {
        // The refresh job lives in viewModelScope, which can outlive this fragment, so it is
        // cancelled here.
        refreshJob?.cancel()
        super.onDestroy()
    }
}
