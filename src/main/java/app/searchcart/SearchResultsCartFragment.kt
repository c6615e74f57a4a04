/*
 * Inflates the search results cart layout, ties a back-press handler to the view's lifecycle and
 * binds the layout to a view model held in the host activity's store. On the first view creation
 * it hands that view model the arguments' search parameters, refreshes its summary and starts it
 * listening for cart updates.
 */
package app.searchcart

import app.resources3.LayoutResources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base.InjectingActivity
import app.welvolia.BackPressedHandler
import app.injection3.InjectedFragment
import app.search.model.ParcelableSearchParams
import app.ui.binding2.CartBaseBinding

class SearchResultsCartFragment : InjectedFragment() {
    lateinit var binding: CartBaseBinding
    private val backPressedCallback = BackPressedHandler(5, this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, LayoutResources.fragment_search_results_cart, container, false)
        binding.setLifecycleOwner(getViewLifecycleOwner())
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        val raw = BundleCompat.getParcelable(requireArguments(), "search_params", ParcelableSearchParams::class.java)
        // Throws if the arguments hold no search_params parcelable.
        val cast = raw!!
        val act = requireActivity() as InjectingActivity
        val wiring = ViewModelProvider(
            factory = act.viewModelFactory,
            store = act.viewModelStore,
            defaultCreationExtras = act.defaultViewModelCreationExtras
        )
        val kcls = SearchResultsCartViewModel::class
        val fqn = kcls.qualifiedName
        if (fqn == null) throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key follows ViewModelProvider's default key format, so the activity's store hands
        // back one shared instance.
        val viewModel = wiring.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$fqn", kcls)
        // The view model outlives this view, so the flag keeps a recreated view from registering
        // it as a listener twice.
        if (!viewModel.initialized) {
            viewModel.searchParams = cast
            viewModel.refreshSummary()
            // Registered after searchParams is set, since onCartChanged reads it.
            viewModel.cartUpdateSource.listeners.add(viewModel)
            viewModel.initialized = true
        }
        binding.setViewModel(viewModel)
        return binding.getRoot()
    }
}
