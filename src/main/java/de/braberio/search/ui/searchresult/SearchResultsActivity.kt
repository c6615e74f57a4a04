/*
 * Shows the results of one trip leg as a tabbed pager, with pages positioned by day offset, plus a
 * cart fragment in a bottom sheet. onCreate reads the leg's ParcelableSearchParams from the
 * "search_params" extra, sets up the toolbar and pager, then gets the results and cart view models
 * from this activity's ViewModelStore and subscribes the screen to their data. The results filter
 * survives recreation: onSaveInstanceState stores it as id lists, and onCreate turns them back
 * into a SharedBraroBex. The lateinit view models are assigned only in onCreate, so the other
 * callbacks rely on it having run.
 */
package de.braberio.search.ui.searchresult

import org.threeten.bp.LocalDate
import app.search.results.IndexedCallback
import app.search.results.TabConfigurator
import app.travel.fromIdList
import app.search.results.observeLiveData
import app.travel.toIdList
import app.text.EmojiInitializer
import app.search.results.PageChangeDispatcher
import app.search.results.ResultsViewModel
import app.search.results.SearchResultsBottomSheetCallback
import app.search.results.SearchResultsCallback
import app.base.TitledScreen
import app.search.results.SearchResultsPagerAdapter
import org.threeten.bp.temporal.ChronoUnit
import app.searchcart.SearchResultsCartFragment
import app.searchcart.SearchResultsCartViewModel
import app.search.model.ParcelableSearchParams
import app.search.results2.SearchResultsNavigator
import com.google.android.material.tabs.TabLayoutMediator
import utils.FileUtils
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.travel.SharedBraroBex
import app.pkginfo.ChipBindingAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import app.search.deeplink.DeeplinkTripStore
import app.resource.ids.R
import app.base.ActivityHost
import app.base.InjectingActivity
import javax.inject.Inject
import app.ui.binding2.SearchResultBaseBinding
import androidx.databinding.DataBindingUtil as BindingComponents
import kotlin.math.abs
import app.tab.TabSelectionListener
import app.travel.BraroBexParcel
import app.image.FocusHelper
import app.image.ToolbarHelper
import app.binding.Subscriptions
import app.di.executors.BundleUtils
import search.SearchQuery

class SearchResultsActivity : InjectingActivity(), TitledScreen,
    ActivityHost,
    TabSelectionListener {

  companion object {
    const val initialTabPosition = 0

    /** Opens the results of one leg of a search; "search_params" is the leg's search. */
    @JvmStatic
    fun createIntent(context: Context, searchParams: ParcelableSearchParams): Intent =
        Intent(context, SearchResultsActivity::class.java).putExtra("search_params", searchParams)
  }

  /**
   * Opposite of the leg's isReturn flag; handed to the cart on every resume so it updates the
   * selected trip for the matching direction.
   */
  private var outbound: Boolean = true
  lateinit var maximumDate: LocalDate
  /**
   * Date of the pager's first page, set in setupViewPager; the starting page index is its distance
   * in days to the departure date.
   */
  lateinit var minimumDate: LocalDate
  /**
   * Assigned near the end of onCreate, after the filter or trips are initialised; search and
   * onSaveInstanceState read it and throw UninitializedPropertyAccessException if onCreate has not
   * reached that point.
   */
  lateinit var sharedViewModel: ResultsViewModel
  lateinit var searchResultsCartViewModel: SearchResultsCartViewModel
  lateinit var binding: SearchResultBaseBinding
  @Inject lateinit var keyboardAccessibility: EmojiInitializer
  @Inject lateinit var deeplinkTripStore: DeeplinkTripStore
  @Inject lateinit var navigator: SearchResultsNavigator

  override val screenName: String = "Search Results"

  /** The departure date of the leg shown. */
  val departureDate: LocalDate
    get() = navigator.searchParams.departureDate

  /** True once a search ran from this screen ([search]). */
  var hasSearched: Boolean = false

  /** Shows the searched route under the title. */
  fun showRoute(route: Any?) {
    // Safe call because the action bar exists only after setupToolbar has run; before that,
    // nothing is shown.
    supportActionBar?.subtitle = route?.toString()
  }

  /** Runs [query] on the results: a filter as its selection becomes the results' filter. */
  fun search(query: SearchQuery) {
    // The flag is set for every query, but the filter changes only when the selection is a
    // SharedBraroBex; any other selection leaves the current filter as it is.
    hasSearched = true
    (query.selection as? SharedBraroBex)?.let { sharedViewModel.filter.value = it }
  }

  override fun onTabSelected(tab: TabLayout.Tab?) {
    // Registered only when a hardware keyboard is present; moves focus off the tab strip onto the
    // pager so keyboard navigation continues in the newly shown page.
    binding.tabs.clearFocus()
    binding.viewPager.requestFocus()
    FocusHelper.updatePagerFocus(binding.viewPager)
  }

  override fun onTabReselected(tab: TabLayout.Tab?) {
  }

  override fun onTabUnselected(tab: TabLayout.Tab?) {
    // Takes the tab strip out of the accessibility tree once a tab loses selection, leaving the
    // pager as the focus target.
    binding.tabs.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    binding.tabs.clearFocus()
    FocusHelper.updatePagerFocus(binding.viewPager)
  }

  private fun setupToolbar(isReturn: Boolean) {
    // Lets the toolbar take focus in touch mode only with a hardware keyboard, so it can be
    // reached by key navigation.
    if (keyboardAccessibility.hasHardwareKeyboard()) {
      binding.viewModel.toolbar.isFocusableInTouchMode = true
    }
    val title = if (isReturn) {
      getString(R.string.action_bar_title_search_results_returning)
    } else {
      getString(R.string.action_bar_title_search_results_departuring)
    }
    val toolbar = binding.viewModel.toolbar
    toolbar.title = title
    toolbar.setNavigationIcon(R.drawable.ic_back_white)
    toolbar.setNavigationOnClickListener { finish() }
    ToolbarHelper.styleNavigation(toolbar)
    // Must precede the supportActionBar access below, which is null until an action bar is set and
    // would make the !! throw.
    setSupportActionBar(binding.viewModel.toolbar)
    supportActionBar!!.setDisplayHomeAsUpEnabled(true)
  }

  private fun setupViewPager(searchParams: ParcelableSearchParams) {
    // When either condition holds, the pager starts at the departure date: minimumDate becomes the
    // departure date, earlier days are not offered, and the start page is 0.
    val isRTL = keyboardAccessibility.hasHardwareKeyboard() || FileUtils.isAccessibilityEnabled(this)
    if (isRTL) {
      minimumDate = searchParams.departureDate
      binding.viewPager.adapter =
          SearchResultsPagerAdapter(
              this,
              searchParams.copy(
                  minimumDate = searchParams.departureDate
              ),
              isRTL
          )
    } else {
      minimumDate = searchParams.minimumDate
      binding.viewPager.adapter =
          SearchResultsPagerAdapter(this, searchParams, false)
    }
    binding.viewPager.registerOnPageChangeCallback(PageChangeDispatcher(0, this))
    // Attached after the adapter is set, because TabLayoutMediator.attach throws if the ViewPager2
    // has no adapter.
    TabLayoutMediator(binding.tabs, binding.viewPager, TabConfigurator(3, this)).attach()
    // Example: a minimumDate three days before the departure gives distance 3, so page 3 opens;
    // abs keeps the index non-negative if minimumDate lies after it, and false skips the scroll
    // animation.
    val distance = ChronoUnit.DAYS.between(minimumDate, searchParams.departureDate)
    binding.viewPager.setCurrentItem(abs(distance).toInt(), false)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The binding is created first because the setup steps below all read views from it.
    binding = BindingComponents.setContentView(app.resources3.R.layout.activity_search_result,
        this)
    // Precondition: the intent must carry extras with "search_params", as createIntent supplies;
    // otherwise either !! throws a NullPointerException.
    val searchParams = BundleUtils.getParcelableCompat(intent.extras!!, "search_params",
        ParcelableSearchParams::class.java)!!
    outbound = !searchParams.isReturn
    // The trip uid is stored only when the extra is present; without it, deeplinkTripStore keeps
    // whatever value it already had.
    if (intent.hasExtra("trip_uid")) deeplinkTripStore.tripUid =
        intent.extras!!.getString("trip_uid")!!

    // With accessibility enabled, a message naming the return or outbound trip is shown over the
    // root view so the leg's direction is announced.
    if (FileUtils.isAccessibilityEnabled(this)) {
      if (searchParams.isReturn) {
        ChipBindingAdapter.make(
            binding.root,
            getString(R.string.accessibility_search_results_return_trip)
        ).show()
      } else {
        ChipBindingAdapter.make(
            binding.root,
            getString(R.string.accessibility_search_results_outbound_trip)
        ).show()
      }
    }
    setupToolbar(searchParams.isReturn)
    setupViewPager(searchParams)

    // Tab focus handling is wired only for hardware keyboards, matching the focus setup in
    // setupToolbar.
    if (keyboardAccessibility.hasHardwareKeyboard()) {
      binding.tabs.addOnTabSelectedListener(this)
    }

    // Scoped to this activity's ViewModelStore, so the same ResultsViewModel instance is returned
    // after a configuration change.
    val sharedVm = ViewModelProvider(viewModelStore, viewModelFactory,
        defaultViewModelCreationExtras)[ResultsViewModel::class.java]
    // With a saved filter, the saved station id lists are rebuilt into a SharedBraroBex and
    // restored; otherwise results start from the leg's departure and arrival city ids.
    if (savedInstanceState != null && savedInstanceState.containsKey("search_result_filter")) {
      BundleUtils.getParcelableCompat(savedInstanceState, "search_result_filter",
          BraroBexParcel::class.java)!!
          .also {
            val sharedBraroBex = SharedBraroBex(
                it.departureStations.fromIdList(),
                it.arrivalStations.fromIdList(),
                it.sortBy,
                it.transferType
            )
            sharedVm.initResultFilter(sharedBraroBex)
          }
    } else {
      sharedVm.initResultsTrips(
          fromId = searchParams.departureCity.id,
          toId = searchParams.arrivalCity.id
      )
    }
    observeLiveData(this, sharedVm.results, IndexedCallback(2, this, searchParams))
    sharedViewModel = sharedVm

    // Show the cart in the bottom sheet container
    val fragmentManager = navigator.activity.supportFragmentManager
    val transaction = fragmentManager.beginTransaction()
    val cartSearchParams = navigator.searchParams
    val fragment = SearchResultsCartFragment()
    val arguments = Bundle()
    arguments.putParcelable("search_params", cartSearchParams)
    fragment.arguments = arguments
    transaction.replace(app.resources3.R.id.asr_cart_fragment_container, fragment, "SearchResultsCartFragment")
    transaction.commit()

    // The bottom sheet behaviour is taken from the fragment container view, so that container must
    // be a child of a CoordinatorLayout with a BottomSheetBehavior.
    val bottomSheetBehavior = BottomSheetBehavior.from(binding.fragmentContainer)
    val bottomSheetCallback = SearchResultsBottomSheetCallback(0, this)
    val cartVM = ViewModelProvider(viewModelStore, viewModelFactory,
        defaultViewModelCreationExtras)[SearchResultsCartViewModel::class.java]
    observeLiveData(this, cartVM.eventsView, IndexedCallback(3, bottomSheetBehavior, this))
    binding.divider.isClickable = false
    Subscriptions.subscribe(
        cartVM.isRefreshing,
        SearchResultsCallback(this, bottomSheetBehavior, bottomSheetCallback, 0)
    )
    Subscriptions.subscribe(cartVM.summaryText, IndexedCallback(4, cartVM, this))
    searchResultsCartViewModel = cartVM
  }

  override fun onPause() {
    // The cart's loading state is emitted before super.onPause, while the activity is still
    // resumed.
    searchResultsCartViewModel.emitLoadingState()
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    // After returning to the screen, the cart summary is refreshed first, then the cart's selected
    // trip is updated for this leg's direction.
    searchResultsCartViewModel.refreshSummary()
    searchResultsCartViewModel.updateSearchResultSelectedTripInCart(outbound)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Saved only when a filter is set; without one, recreation falls back to initResultsTrips in
    // onCreate. Stations are stored as id lists, which onCreate turns back with fromIdList.
    sharedViewModel.filter.value?.also {
      outState.putParcelable(
          "search_result_filter",
          BraroBexParcel(
              it.departureStations.toIdList(),
              it.arrivalStations.toIdList(),
              it.sortBy,
              it.transferType
          )
      )
    }
  }
}
