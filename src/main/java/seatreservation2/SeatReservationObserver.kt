/*
 * Acts as one observer callback for SeatReservationActivity, with kind choosing how value is read.
 * Kind 0 expects VehicleTabsData and builds the tab pager. Any other kind expects a
 * SeatReservationEvent and forwards it to the activity or its view model.
 */
package seatreservation2

import com.google.firebase.messaging.K_2
import de.braberio.ancillary.ui.seatreservation.vehicle.SeatReservationActivity
import com.google.android.material.tabs.TabLayoutMediator as TabPagerMediator

class SeatReservationObserver(val activity: SeatReservationActivity, val kind: Int) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val vehicleTabsData = value as VehicleTabsData

                activity.tabConfigurator = VehicleTabsAdapter(activity, vehicleTabsData.uiModels)

                // The pager must have its adapter before the mediator is attached, because
                // TabLayoutMediator.attach throws when the ViewPager2 has no adapter.
                activity.binding.pager.adapter = activity.tabConfigurator

                val mediator =
                    TabPagerMediator(activity.binding.tabs, activity.binding.pager, K_2(6, activity))
                mediator.attach()

                activity.updateTabs(false)
            }
            else -> {
                // SeatReservationEvent subclasses not listed here are ignored without error.
                when (val event = value as SeatReservationEvent) {
                    is BackBlockedChanged -> {
                        activity.isBackBlocked = event.isBlocked
                    }
                    is SeatClicked -> {
                        activity.updateTabs(true)

                        val viewModel = activity.viewModel
                        // The view model's own tripUid is passed back in together with the new
                        // seat selection.
                        viewModel.updateSeatSelection(event.selectedSeats, viewModel.tripUid)
                    }
                    is InteractionDisabled -> {
                        activity.setInteractionEnabled(false)
                    }
                    is InteractionEnabled -> {
                        activity.setInteractionEnabled(true)
                    }
                }
            }
        }
    }
}
