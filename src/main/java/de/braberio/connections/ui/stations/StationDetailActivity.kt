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
import bitmaps.GetScaledBitmapDescriptor
import bundles.BundleParcels
import callbacks.CallbackDispatcher
import clicks.ItemClickCallback
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.a_2
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.messaging.K_2
import contracts.PermissionContract
import coroutines.CoroutineLauncher
import coroutines.Dispatcher
import app.binding.StationDetailsBinding
import fullmap.FullMapListener
import inflation.BindingComponents
import javax.inject.Inject
import location.ShowLocationOnMap
import map.MapUiModel
import maps.ErrorMapStrategy
import maps.GoogleStationMapStrategy
import mapstrategy.StationMapStrategy
import mapstyle.GetGoogleMapStyleId
import app.autocomplete2.StationModel
import pager.StationPagerAdapter
import permission.HandleLocationPermission
import permissions.PermissionResultCallback
import references.BoundMethodReference
import app.resources.Dimens
import app.resources.Layouts
import app.country.ui.SheetSlideCallback
import app.stations.detail.HeightAnimationListener
import stationdetail.LoadStationDetails
import stationdetail.MapStrategyCallback
import stationdetail.StationMapDelegate
import app.resource.ids.StringResources
import app.search.results.TabSelectedListener
import tabmediator.TabPagerMediator
import toolbars.ParcelMeasure
import app.prefs4.TrackingScreen

class StationDetailActivity : InjectingActivity(), ActivityHost {

  override val screenName: String = "Station Details"

  lateinit var binding: StationDetailsBinding
  lateinit var pagerAdapter: StationPagerAdapter
  var bottomSheetBehavior: BottomSheetBehavior<*>? = null
  @Inject lateinit var mainDispatcher: Dispatcher
  @Inject lateinit var ioDispatcher: Dispatcher

  @Inject lateinit var stationMapDelegate: StationMapDelegate
  lateinit var station: StationModel
  lateinit var mapStrategy: StationMapStrategy
  @Inject lateinit var analyticsTracker: ConsentRunner
  @Inject lateinit var handleLocationPermission: HandleLocationPermission
  @Inject lateinit var getScaledBitmapDescriptor: GetScaledBitmapDescriptor
  @Inject lateinit var getGoogleMapStyleId: GetGoogleMapStyleId
  @Inject lateinit var showLocationOnMap: ShowLocationOnMap

  var bottomSheetCallback: SheetSlideCallback? = null

  /**
   * Animates an integer from startHeight to endHeight over the platform's medium animation time,
   * passing every frame to updateListener.
   */
  fun animateToolbarHeight(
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

  fun setToolbarTitles(name: String, country: String) {
    // Assumes the name ends with ")". Example: "Berlin ZOB (Central)" gives title "Berlin ZOB "
    // (trailing space kept) and subtitle "Central". Without brackets, the country code is the
    // subtitle.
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
    // The binding must exist before the with(binding) block below reads its views.
    binding = BindingComponents.initializeDataBinding<StationDetailsBinding>(Layouts.activity_station_detail, this)

    with(binding) {
      setSupportActionBar(toolbarLayout.toolbar)
      supportActionBar!!.setDisplayHomeAsUpEnabled(true)

      // The "station" extra is required; a missing extra or bundle throws here and the screen
      // never opens.
      station = intent.extras?.let { BundleParcels.getParcelable(it, "station", StationModel::class.java) }!!
      val country = station.country.alpha2Code
      setToolbarTitles(station.name, country)
      ParcelMeasure.adjust(toolbarLayout.toolbar)

      bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        .apply {
          I(false)
          H(false)
          J(resources.getDimensionPixelSize(Dimens.tab_height))
          K(BottomSheetBehavior.STATE_COLLAPSED)
        }

      // Setup pages
      pagerAdapter = StationPagerAdapter(applicationContext, ItemClickCallback(11, this@StationDetailActivity))
      asdViewPager.adapter = pagerAdapter

      // Fix nested scrolling in the viewpager
      (asdViewPager.children.firstOrNull { it is RecyclerView } as RecyclerView).isNestedScrollingEnabled = false

      // Setup Tabs
      TabPagerMediator(tabs, asdViewPager, K_2(9, this@StationDetailActivity)).attach()
      tabs.a(TabSelectedListener(4, this@StationDetailActivity))

      val showFullmapListener = FullMapListener(8, this@StationDetailActivity)
      val mapUiModel = MapUiModel(
        station.name,
        getString(StringResources.station_address_format, station.name, station.address, station.zipCode, station.city.name)
      )
      val lat = station.location.latitude
      val lng = station.location.longitude
      // A latitude or longitude of exactly 0.0 counts as no location. That case, like Play
      // Services being unavailable, uses ErrorMapStrategy instead of a Google map.
      mapStrategy = if (lat == 0.0 || lng == 0.0 ||
        GoogleApiAvailability.d.b(applicationContext, a_2.a) != ConnectionResult.SUCCESS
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
      // Set the callback after choosing a strategy, because either branch may need it.
      mapStrategy.setMapCallback(MapStrategyCallback(0, this@StationDetailActivity))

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
      val secondaryCallback = CallbackDispatcher(20)
      handleLocationPermission.screen = screen
      handleLocationPermission.resultCallback = permissionResult
      handleLocationPermission.secondaryCallback = secondaryCallback
      // registerForActivityResult has to run during onCreate. AndroidX throws if it is called once
      // the activity is STARTED, so this cannot be deferred.
      handleLocationPermission.permissionLauncher = registerForActivityResult(
        PermissionContract(0),
        PermissionResultCallback(handleLocationPermission, screen, permissionResult, secondaryCallback, 1)
      )

      // Setup station message
      stationMessage.setOnClickListener {
        (it as StationMessageTextView).expandOnClick()
      }

      // Station details load on ioDispatcher inside lifecycleScope, so the work is cancelled when
      // the activity is destroyed.
      CoroutineLauncher.launch(lifecycleScope, ioDispatcher, null, LoadStationDetails(this@StationDetailActivity, null), 2)
    }
  }

  override fun onDestroy() {
    bottomSheetCallback?.let {
      // bottomSheetBehavior is assigned in onCreate; the !! fails only if a callback was stored
      // without onCreate having run.
      bottomSheetBehavior!!.X.remove(it)
    }
    super.onDestroy()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      // The toolbar's up arrow finishes this activity, returning to whatever is below it on the
      // back stack.
      android.R.id.home -> {
        finish()
        return true
      }
    }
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
