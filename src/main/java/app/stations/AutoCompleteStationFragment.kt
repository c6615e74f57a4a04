/*
 * Builds the station search screen. It inflates the list layout, gets StationSearchViewModel
 * through the injected factory and binds it. List update events go to the adapter, and a selection
 * event goes to the navigator, which finishes with the chosen station. The toolbar's back icon
 * closes the activity, and a toolbar menu provider is attached for the view's lifetime.
 */
package app.stations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.adapters.ViewTypeAdapter
import app.binding.ProgressListBinding
import app.consent.flow2.ConsentRunner
import app.country.ui.DiffCallback
import app.injection3.InjectedFragment
import app.lannerio.ToolbarMenuProvider
import app.lifecycle.observeEvent
import app.resource.ids.DrawableResourceIds
import app.resources.Layouts
import javax.inject.Inject

class AutoCompleteStationFragment : InjectedFragment() {

    val adapter = ViewTypeAdapter(DiffCallback(7), 5)
    private lateinit var binding: ProgressListBinding

    @Inject
    lateinit var navigator: StationActivityHolder

    @Inject
    lateinit var analytics: ConsentRunner

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<ProgressListBinding>(inflater, Layouts.fragment_auto_complete_station, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        // The view model is scoped to this fragment, so its state and any running search outlive a
        // recreated view.
        val viewModel = ViewModelProvider(this, viewModelFactory)[StationSearchViewModel::class]
        if (!viewModel.isLoaded) {
            viewModel.isLoaded = true
        }
        // LiveData hands its latest value to each new observer; observeEvent consumes each event
        // once, so a list update or selection is not replayed after the view is recreated.
        observeEvent(viewModel.stations) { event ->
            when (event) {
                is StationListUpdate -> adapter.submitList(event.stations as List<*>)
                is StationSelected -> navigator.finishWithResult(selectedStation = event.station)
            }
        }
        binding.setViewModel(viewModel)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbarLayout.toolbar)
        binding.toolbarLayout.toolbar.apply {
            title = null
            setNavigationIcon(DrawableResourceIds.ic_back_white)
            // The safe call skips finishing when the fragment is no longer attached.
            setNavigationOnClickListener { activity?.finish() }
        }
        // With viewLifecycleOwner and RESUMED, the menu is added once the view reaches resumed,
        // dropped when it falls below, and removed when the view is destroyed.
        requireActivity().addMenuProvider(ToolbarMenuProvider(this, 3), viewLifecycleOwner, Lifecycle.State.RESUMED)
        return binding.root
    }
}
