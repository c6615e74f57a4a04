/*
 * Shows the seat map for one trip leg, chosen by trip and leg ids passed as required intent
 * extras. onCreate gets the seat view model, asks it to load seats for the window width, and wires
 * its price, confirmation and remaining-capacity streams to observers and dispatchers built with
 * this activity. updateTabs and setInteractionEnabled read binding, viewModel and tabConfigurator,
 * so they may only run after onCreate has assigned the first two and tabConfigurator is non-null.
 * A blocking flag and a registered back callback control how the toolbar and back navigation
 * behave.
 */
package de.braberio.ancillary.ui.seatreservation.vehicle

import app.pkginfo.ChipBindingAdapter
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.welvolia.BackPressedHandler
import app.base.ActivityHost
import app.base.InjectingActivity
import androidx.databinding.DataBindingUtil as BindingUtils
import app.databinding.SeatReservationBinding
import app.factory.ActionDispatcher
import analytics.events.ScreenName
import analytics.events.TypedTrackingEvent
import app.bridge.BridgeHolder
import app.lifecycle.observe
import app.lifecycle.observeEvent
import layouts.LayoutIds
import seatreservation2.SeatReservationSharedViewModel as RemainingCapacity
import seatreservation2.SeatReservationAccessibilityDelegate
import seatreservation2.SeatReservationObserver
import seatreservation2.SeatReservationViewModel2 as SeatReservationViewModel
import seatreservation2.VehicleTabsAdapter
import app.resource.ids.StringResources
import appbar.ParcelMeasure as ToolbarStyler
import app.consent.flow2.ConsentRunner
import utils.FileUtils

class SeatReservationActivity : InjectingActivity(), ActivityHost {

    override val screenName: String
        get() = "Seat Reservation"

    lateinit var binding: SeatReservationBinding

    lateinit var viewModel: SeatReservationViewModel

    lateinit var tripUid: String
    lateinit var tripLegUid: String

    // While set, menu items (including home) are swallowed.
    var isBackBlocked = false

    /**
     * Registered with the back dispatcher in onCreate, so toolbar home presses routed through the
     * dispatcher reach it too.
     */
    val backCallback = BackPressedHandler(12, this)
    /**
     * Must be non-null before updateTabs runs, because both branches dereference it with !!.
     */
    var tabConfigurator: VehicleTabsAdapter? = null
    /**
     * Sent a screen-view event on every resume; it must be assigned before onResume, or lateinit
     * access throws.
     */
    lateinit var analytics: ConsentRunner

    // Either binds the existing tab views or replaces them with inflated custom tab views.
    fun updateTabs(configured: Boolean) = with(binding.asrViewPagerTab) {
        // Iterates indices 0 until tabCount; getTabAt is asserted non-null for each, which holds
        // for indices in that range.
        repeat(tabCount) {
            val tab = getTabAt(it)!!

            // When true, tab.view is taken to already carry the badge layout, so only the badge is
            // rebound and the inflate step is skipped.
            if (configured) {
                tabConfigurator!!.bindBadge(tab.view, it)
                return@repeat
            }

            val configurator = tabConfigurator!!
            // attachToRoot is false because setCustomView attaches the view to the tab; inflating
            // against the tab layout only supplies layout params.
            val tabView = LayoutInflater.from(context).inflate(LayoutIds.custom_tab, this, false)
            // Copies the tab layout's colour state list so the custom text still changes colour
            // between selected and unselected tabs.
            tabView.findViewById<TextView>(android.R.id.text1).setTextColor(tabTextColors)

            configurator.bindBadge(tabView, it)
            tab.setCustomView(tabView)
        }
    }

    /**
     * Disabling sets showLoader true and allowSubmit false, and enabling reverses both. With one
     * tab only these two flags change. With three tabs, pager swiping and all three tab views are
     * toggled as well.
     */
    fun setInteractionEnabled(enabled: Boolean) = with(viewModel.seatReservationConfirmationUiModel) {
        showLoader.set(!enabled)
        allowSubmit.set(enabled)

        if (binding.asrViewPagerTab.tabCount > 1) {
            binding.pager.isUserInputEnabled = enabled
            repeat(binding.asrViewPagerTab.tabCount) {
                binding.asrViewPagerTab.getTabAt(it)!!.let { tab ->
                    tab.view.isEnabled = enabled
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BindingUtils.setContentView(LayoutIds.activity_seat_reservation, this)

        // Tied to this activity's lifecycle, so the dispatcher drops the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backCallback)

        if (FileUtils.isAccessibilityEnabled(this)) {
            ChipBindingAdapter.make(binding.root, getString(StringResources.seat_reservation_screen_title)).show()
        }

        // Both ids are required; a missing extra makes !! throw and the activity fail to start.
        tripUid = intent.getStringExtra("trip_uid_extra")!!

        tripLegUid = intent.getStringExtra("trip_leg_uid_extra")!!

        // Fetched from this activity's store, so a configuration change returns the same instance.
        // loadSeats is still called again on every onCreate.
        val seatViewModel = ViewModelProvider(
            viewModelStore,
            viewModelFactory,
            defaultViewModelCreationExtras,
        )[SeatReservationViewModel::class]

        val screenSize = Point()
        // The window width in pixels becomes the first loadSeats argument.
        windowManager.defaultDisplay.getSize(screenSize)
        seatViewModel.loadSeats(screenSize.x, tripUid, tripLegUid)
        observeEvent(seatViewModel.extraPrice, SeatReservationObserver(this, 0))
        observe(
            this,
            seatViewModel.seatReservationConfirmationUiModel.events,
            ActionDispatcher(18, this, seatViewModel),
        )
        // Stored only after the observers are registered; setInteractionEnabled reads this field.
        viewModel = seatViewModel

        binding.viewModel = seatViewModel
        // A second view model from the same store supplies capacity, observed separately from the
        // seat model.
        observe(
            this,
            ViewModelProvider(
                viewModelStore,
                viewModelFactory,
                defaultViewModelCreationExtras,
            )[RemainingCapacity::class].capacity,
            SeatReservationObserver(this, 1),
        )

        val toolbarTitle = getString(StringResources.seat_reservation_screen_title)
        val toolbarSubtitle = getString(
            StringResources.seat_reservation_toolbar_subtitle,
            intent.getStringExtra("toolbar_city_from_extra"),
            intent.getStringExtra("toolbar_city_to_extra"),
        )

        binding.toolbarBinding.toolbar.title = toolbarTitle
        binding.toolbarBinding.toolbar.subtitle = toolbarSubtitle
        setSupportActionBar(binding.toolbarBinding.toolbar)

        // Valid only after setSupportActionBar above; before that supportActionBar is null and !!
        // would throw.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        ToolbarStyler.setUpToolbar(binding.toolbarBinding.toolbar)

        binding.appBar.setAccessibilityDelegate(SeatReservationAccessibilityDelegate(0, this))
        binding.errorView.helper = BridgeHolder(1, this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when {
        // While blocked, every item, home included, is reported handled without doing anything.
        isBackBlocked -> true

        item.itemId == android.R.id.home -> {
            // Routed through the dispatcher so backCallback receives the press just as it would a
            // system back.
            onBackPressedDispatcher.onBackPressed()
            true
        }

        else -> {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, including a return from another screen, not only on first
        // display.
        analytics.track(TypedTrackingEvent(ScreenName.SEAT_RESERVATION_SCREEN))
    }
}
