/*
 * A fragment that shows a searchable, filterable list of cities and returns the one picked.
 * onCreate registers the location-permission launcher, and onCreateView builds everything else. It
 * inflates the binding, obtains ExploreViewModel from this fragment's store and initializes it
 * from the arguments. It then observes the view model's cities and events, handled by the two
 * CityPickerObserver types. It also makes the toolbar the support action bar and adds a menu
 * provider. showSnackbar is the shared way to report a problem with an optional action. binding
 * and the injected fields are lateinit, so they must be set before use.
 */
package app.city

import app.text.EmojiInitializer
import app.adapters.ViewTypeAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.binding.SearchResultsBinding
import app.provider3.AppSettingsOpener
import app.resources.Layouts
import app.injection3.InjectedFragment
import app.pkginfo.ChipBindingAdapter
import app.decoration.PairedViewTypeFilter
import app.country.ui.DiffCallback
import app.ui.widgets.ActionClickListener
import app.lannerio.ToolbarMenuProvider
import app.state.JsonUtils2
import app.payment4.PaymentSupport
import app.resource.ids.StringResources
import app.prefs4.TrackingScreen
import checkout.CheckoutComponentAdapter
import app.consent.flow2.ConsentRunner

class CityPickerFragment : InjectedFragment() {
    lateinit var binding: SearchResultsBinding
    lateinit var goToApplicationSettings: AppSettingsOpener
    lateinit var keyboardAccessibility: EmojiInitializer
    lateinit var analytics: ConsentRunner
    lateinit var getInteractionScreenNameForTracking: CheckoutComponentAdapter
    lateinit var handleLocationPermission: PaymentSupport
    var searchView: SearchView? = null
    val adapter = ViewTypeAdapter(
        DiffCallback(4),
        2,
    )

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Activity Result launchers must be registered before the fragment starts, so this cannot
        // wait until the view is created.
        handleLocationPermission.registerLocationPermissionLauncher(
            this,
            TrackingScreen.SEARCH_INTERACTIONS,
            ::onLocationPermissionResult,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?,
    ): View {
        val bindingId = SearchResultsBinding.INVALID_ID
        val inflated = DataBindingUtil.inflate<SearchResultsBinding>(
            inflater,
            Layouts.fragment_city_picker,
            group,
            false,
        )
        binding = inflated
        // Ties binding updates to the view's lifecycle rather than the fragment's, so they stop
        // when the view is destroyed.
        inflated.lifecycleOwner = viewLifecycleOwner
        val pickerBinding = binding
        val provider = ViewModelProvider(
            viewModelStore,
            viewModelFactory,
            defaultViewModelCreationExtras,
        )
        val modelClass = ExploreViewModel::class
        val className = modelClass.qualifiedName
        requireNotNull(className) { "Local and anonymous classes can not be ViewModels" }
        // Uses the same key format as ViewModelProvider.get(Class), so a default lookup on this
        // store returns this same instance.
        val viewModel = provider.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$className",
            modelClass,
        )
        // An absent uid becomes null. Absent boolean keys read as false, so a missing is_departure
        // means false.
        val departureCityUid = if (requireArguments().containsKey("departure_city_uid")) {
            requireArguments().getString("departure_city_uid")
        } else {
            null
        }
        val isDeparture = requireArguments().getBoolean("is_departure")
        val isCalledFromCaldaLio = requireArguments().getBoolean("is_called_from_exploration_map")
        // Initialized before the observers are attached, so the first emissions already reflect
        // these arguments.
        viewModel.initialize(departureCityUid, isDeparture, isCalledFromCaldaLio)
        // Type 0 feeds the city list into the adapter, and type 1 reacts to one-time events such
        // as a picked city.
        JsonUtils2.observe(this, viewModel.cities, CityPickerObserver(this, 0))
        JsonUtils2.observeEvent(this, viewModel.events, CityPickerObserver(this, 1))
        pickerBinding.setViewModel(viewModel)
        binding.resultsList.setAdapter(adapter)
        // With no item animator, list changes from submitList are applied without animation.
        binding.resultsList.setItemAnimator(null)
        val decorationBinding = binding
        val context = requireContext()
        val list = listOf(
            Layouts.item_city,
            Layouts.item_nearby_city,
        )
        // The decoration receives the two city row layouts, item_city and item_nearby_city.
        val decoration = PairedViewTypeFilter(context, list)
        decorationBinding.resultsList.addItemDecoration(decoration)
        val activity = getActivity()
        // The cast throws if the host activity is not an AppCompatActivity.
        val appCompatActivity = activity as AppCompatActivity
        appCompatActivity.setSupportActionBar(binding.toolbarLayout.toolbar)
        val supportActionBar = appCompatActivity.getSupportActionBar()
        if (supportActionBar != null) {
            supportActionBar.setDisplayOptions(12)
            supportActionBar.title = null
        }
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(
            CityPickerClickListener(this, 0),
        )
        val hostActivity = requireActivity()
        // Bound to the view's lifecycle, the menu provider is added once the view is RESUMED and
        // removed when it falls below that state.
        hostActivity.addMenuProvider(
            ToolbarMenuProvider(this, 2),
            viewLifecycleOwner,
            Lifecycle.State.RESUMED,
        )
        return binding.root
    }

    /**
     * A granted permission reloads the cities, now with the location; a refused one shows a
     * message whose action opens the app settings.
     */
    private fun onLocationPermissionResult(isGranted: Boolean) {
        // A granted permission reloads the cities, which lets the view model try the location
        // again.
        if (isGranted) {
            binding.viewModel!!.refreshCities()
        } else {
            showSnackbar(getString(StringResources.permission_not_granted), getString(StringResources.open_application_settings_action), CityPickerAction(this, 0))
        }
    }

    fun showSnackbar(message: String, actionText: String, action: (() -> Unit)?) {
        val root = binding.root
        val snackbar = ChipBindingAdapter.makeSnackbar(root, message)
        // A null action gives the snackbar a button with no click handler. Otherwise the lambda is
        // wrapped as a click listener.
        snackbar.setAction(actionText, action?.let { ActionClickListener(it, 1) })
        snackbar.show()
    }
}
