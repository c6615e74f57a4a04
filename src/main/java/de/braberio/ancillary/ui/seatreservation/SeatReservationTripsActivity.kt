/*
 * Hosts the seat-reservation trip screen. It inflates the host layout and, when the accessibility
 * check passes, shows a message with the screen title. On first creation it places the seat
 * reservation fragment into the container under the tag "TripLegSelectionFragment". It has no menu
 * handling of its own.
 */
package de.braberio.ancillary.ui.seatreservation

import app.pkginfo.ChipBindingAdapter
import android.os.Bundle
import androidx.fragment.app.commit
import app.base.ActivityHost
import app.base.InjectingActivity
import androidx.databinding.DataBindingUtil as BindingUtils
import app.databinding.FragmentHostViewBinding
import app.seatreservation.res.IdRes
import layouts.LayoutIds
import app.resource.ids.StringResources
import app.trip3.SeatReservationFragment
import tripsnavigation.TripsNavigator
import utils.FileUtils

class SeatReservationTripsActivity : InjectingActivity(), ActivityHost {

    override val screenName: String
        get() = "Seat Reservation Trips"

    lateinit var navigator: TripsNavigator

    lateinit var binding: FragmentHostViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BindingUtils.setContentView(LayoutIds.activity_seat_reservation_trips, this)

        if (FileUtils.isAccessibilityEnabled(this)) {
            ChipBindingAdapter.make(binding.root, getString(StringResources.seat_reservation_screen_title)).show()
        }

        // Skipped when state is restored because the fragment manager re-creates the fragment. The
        // tag differs from the fragment's class name, so any lookup by tag must use this exact
        // string.
        if (savedInstanceState == null) {
            navigator.activity.supportFragmentManager.commit {
                add(
                    IdRes.asrt_fragment_container,
                    SeatReservationFragment(),
                    "TripLegSelectionFragment",
                )
            }
        }
    }
}
