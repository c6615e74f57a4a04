/*
 * Shows one station that is passed in through the launching intent. It sets the toolbar titles
 * from the station name, builds a collapsed bottom sheet holding a tabbed pager, and chooses a map
 * strategy based on the station's coordinates and Play services availability. onCreate wires
 * everything in a fixed order: binding and toolbar, then station, sheet, pages, tabs, map and the
 * location permission launcher, and last a coroutine that loads further station details. The map
 * strategy is assigned only in onCreate and read again in onPause and onResume, while onDestroy
 * detaches any callback held in bottomSheetCallback.
 */
package de.braberio.connections.ui.stations

import app.consent.flow2.ConsentRunner
import android.animation.IntEvaluator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.MenuItem
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.animation.AnimatorDispatcher
import app.base.ActivityHost
import app.base.InjectingActivity
import app.ui.state.Registry as GetScaledBitmapDescriptor
import androidx.core.os.BundleCompat
import app.notification2.EventHandler as ItemClickCallback
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.search.results.TabConfigurator as K_2
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.CoroutineDispatcher as Dispatcher
import kotlinx.coroutines.launch
import app.binding.StationDetailsBinding
import app.core2.DispatchHandler as FullMapListener
import androidx.databinding.DataBindingUtil
import javax.inject.Inject
import app.checkout.adapters.MapStyleFactory as ShowLocationOnMap
import map.MapUiModel
import app.stationmap.MapErrorPresenter as ErrorMapStrategy
import app.stationmap.StationMapPresenter as GoogleStationMapStrategy
import presenter.MapPresenter as StationMapStrategy
import app.bridge2.MultiTypeDelegate as GetGoogleMapStyleId
import app.autocomplete2.ParcelableAutoCompleteStation as StationModel
import matrix.MicroMatrixAdapter as StationPagerAdapter
import app.payment4.PaymentSupport as HandleLocationPermission
import permissions.PermissionResultCallback
import app.ui.callbacks.DispatchingCallback as BoundMethodReference
import app.resources.Dimens
import app.resources.Layouts
import app.stations.detail.HeightAnimationListener
import app.stations.detail.ActionInvoker as MapStrategyCallback
import app.stations.detail.StationLoader as LoadStationDetails
import stationdetail.StationMapDelegate
import app.resource.ids.StringResources
import app.search.results.TabSelectedListener
import com.google.android.material.tabs.TabLayoutMediator as TabPagerMediator
import appbar.ParcelMeasure
import app.prefs4.TrackingScreen

class StationDetailActivity : InjectingActivity(), ActivityHost {

  override val screenName: String = "Station Details"

  lateinit var binding: StationDetailsBinding
  lateinit var pagerAdapter: StationPagerAdapter
  /**
   * Null until onCreate builds it from the bottom sheet view.
   */
  var bottomSheetBehavior: BottomSheetBehavior<*>? = null
  @Inject lateinit var mainDispatcher: Dispatcher
  @Inject lateinit var ioDispatcher: Dispatcher

  @Inject lateinit var getStationTimetable: StationMapDelegate
  lateinit var station: StationModel
  lateinit var mapStrategy: StationMapStrategy
  @Inject lateinit var analyticsTracker: ConsentRunner
  @Inject lateinit var handleLocationPermission: HandleLocationPermission
  @Inject lateinit var getScaledBitmapDescriptor: GetScaledBitmapDescriptor
  @Inject lateinit var getGoogleMapStyleId: GetGoogleMapStyleId
  @Inject lateinit var showLocationOnMap: ShowLocationOnMap

  /**
   * When non-null, onDestroy removes this callback from the sheet behaviour.
   */
  var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

  /**
   * Animates an integer from startHeight to endHeight over the platform's medium animation time
   * and passes each frame to updateListener. When animatorListener is given, it also receives the
   * animation's lifecycle events. The animation starts immediately.
   */
  internal fun animateToolbarHeight(
    startHeight: Int,
    endHeight: Int,
    updateListener: HeightAnimationListener,
    animatorListener: AnimatorDispatcher?
  ) {
    ValueAnimator.ofInt(startHeight, endHeight).apply {
      setEvaluator(IntEvaluator())
      duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
      addUpdateListener(updateListener)
      animatorListener?.let { addListener(it) }
      start()
    }
  }

  /**
   * The title ends before the first "(", and the subtitle runs from after the last "(" up to but
   * not including the final character. For example, "Main St (North)" gives title "Main St " and
   * subtitle "North". Without a bracket, the country code becomes the subtitle.
   */
  fun setToolbarTitles(name: String, country: String) {
    if (name.contains("(")) {
      // "Name (Subtitle)": the text in the last brackets becomes the subtitle
      val subtitle = name.substring(name.lastIndexOf("(") + 1, name.length - 1)
      supportActionBar!!.setTitle(name.substring(0, name.indexOf("(")))
      supportActionBar!!.setSubtitle(subtitle)
    } else {
      supportActionBar!!.setTitle(name)
      supportActionBar!!.setSubtitle(country)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This must run first, because every later step in onCreate reads views from this binding.
    binding = DataBindingUtil.setContentView<StationDetailsBinding>(this, Layouts.activity_station_detail)

    with(binding) {
      setSupportActionBar(toolbarLayout.toolbar)
      // Shows the up arrow, whose android.R.id.home click finishes the activity in
      // onOptionsItemSelected.
      supportActionBar!!.setDisplayHomeAsUpEnabled(true)

      // The intent must carry a StationModel parcelable under "station". If the extras or that
      // entry are missing, the !! throws and onCreate fails.
      station = intent.extras?.let { BundleCompat.getParcelable(it, "station", StationModel::class.java) }!!
      val country = station.country.code
      setToolbarTitles(station.name, country)
      ParcelMeasure.setUpToolbar(toolbarLayout.toolbar)

      // The sheet cannot be hidden, is not fitted to its content, and starts collapsed at a peek
      // height equal to the tab_height dimension.
      bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        .apply {
          isHideable = false
          isFitToContents = false
          peekHeight = resources.getDimensionPixelSize(Dimens.tab_height)
          state = BottomSheetBehavior.STATE_COLLAPSED
        }

      // Setup pages
      pagerAdapter = StationPagerAdapter(applicationContext, ItemClickCallback(11, this@StationDetailActivity))
      // The adapter must be in place before the tab mediator is attached below, because attaching
      // requires the pager to already have an adapter.
      viewPager.adapter = pagerAdapter

      // Fix nested scrolling in the viewpager
      (viewPager.children.firstOrNull { it is RecyclerView } as RecyclerView).isNestedScrollingEnabled = false

      // Setup Tabs
      TabPagerMediator(tabs, viewPager, K_2(9, this@StationDetailActivity)).attach()
      tabs.addOnTabSelectedListener(TabSelectedListener(4, this@StationDetailActivity))

      val showFullmapListener = FullMapListener(8, this@StationDetailActivity)
      // The map model carries the station name and an address line formatted from the name,
      // address, zip code and city name.
      val mapUiModel = MapUiModel(
        station.name,
        getString(StringResources.station_address_format, station.name, station.address, station.zipCode, station.city.name)
      )
      val lat = station.location.lat
      val lng = station.location.lng
      // A coordinate of exactly 0.0 counts as missing. For example, lat 52.5 with lng 0.0 selects
      // the error strategy, and so does any Play services result other than SUCCESS. The Google
      // strategy is built from the LatLng only when both checks pass.
      mapStrategy = if (lat == 0.0 || lng == 0.0 ||
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(applicationContext) != ConnectionResult.SUCCESS
      ) {
        ErrorMapStrategy(this@StationDetailActivity, mapUiModel, showFullmapListener)
      } else {
        GoogleStationMapStrategy(
          this@StationDetailActivity,
          mapUiModel,
          LatLng(lat, lng),
          showFullmapListener,
          showLocationOnMap,
          getScaledBitmapDescriptor,
          getGoogleMapStyleId
        )
      }
      // Both strategies are set up through the same call, so the rest of the activity only sees
      // the StationMapStrategy type.
      mapStrategy.setup(MapStrategyCallback(0, this@StationDetailActivity))

      val screen = TrackingScreen.STATION_DETAILS
      val permissionResult = BoundMethodReference(
        1,
        this@StationDetailActivity,
        StationDetailActivity::class.java,
        "onLocationPermissionResult",
        "onLocationPermissionResult(Z)V",
        0,
        26
      )
      // No background location is asked for here, so its result callback does nothing.
      val secondaryCallback: (Any?) -> Unit = {}
      // The same screen, result callback and no-op secondary callback are stored on the handler
      // and are passed again to the PermissionResultCallback below.
      handleLocationPermission.holder = screen
      handleLocationPermission.listener = permissionResult
      handleLocationPermission.value = secondaryCallback
      // Registration must happen during onCreate, because the Activity Result API refuses
      // registration once the activity has reached the started state.
      handleLocationPermission.launcher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        PermissionResultCallback(handleLocationPermission, screen, { permissionResult(it) }, secondaryCallback, 1)
      )

      // Setup station message
      stationMessage.setOnClickListener {
        (it as StationMessageTextView).expandOnClick()
      }

      // Runs on the injected I/O dispatcher inside lifecycleScope, so the load is cancelled when
      // the activity is destroyed. The launched coroutine's own scope is passed to the loader.
      lifecycleScope.launch(ioDispatcher) { LoadStationDetails(this@StationDetailActivity).invoke(this) }
    }
  }

  override fun onDestroy() {
    // Detaches the stored callback before teardown. Nothing is removed when no callback was
    // stored.
    bottomSheetCallback?.let {
      bottomSheetBehavior!!.removeBottomSheetCallback(it)
    }
    super.onDestroy()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> {
        finish()
        return true
      }
    }
    // Items other than home fall through to the default handling.
    return super.onOptionsItemSelected(item)
  }

  override fun onPause() {
    // Reading the lateinit property throws if the map strategy was never set up
    mapStrategy
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    // Reading the lateinit property throws if the map strategy was never set up
    mapStrategy
  }
}
