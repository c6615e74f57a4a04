/*
 * Shows the cart's trips that can take a seat reservation and routes the user onward. onCreateView
 * sets up the toolbar, binds the list to TripLegAdapter and observes the view model. The view
 * model's trip list feeds both the adapter and the seat events of each item. A seat event opens
 * the seat reservation screen for that leg, and a ReservationEvent from the confirmation model
 * closes the activity. onResume asks the view model to rebuild from the cart.
 */
package app.trip3

import layouts.LayoutIds
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import app.country.ui.DiffCallback
import app.trip.mapping.TripLegsModel
import app.resource.ids.StringResources
import app.databinding.AbstractTripListBinding
import app.injection3.InjectedFragment
import javax.inject.Inject
import tripsnavigation.TripsNavigator as SeatReservationNavigator
import app.lifecycle.observe
import app.lifecycle.observeEvent
import app.seatsummary.ReservationEvent
import seatreservation2.SeatReservationNavigation
import app.toolbar.setupToolbar as styleToolbar

class SeatReservationFragment : InjectedFragment() {

  lateinit var binding: AbstractTripListBinding

  private val tripAdapter by lazy {
    TripLegAdapter(DiffCallback(13) as DiffUtil.ItemCallback<TripLegsModel>)
  }

  @Inject
  lateinit var navigator: SeatReservationNavigator

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_trip_leg_selection, container, false)
    // Lets the layout's data-binding expressions follow LiveData with the view's lifecycle rather
    // than the fragment's.
    binding.lifecycleOwner = viewLifecycleOwner
    (requireActivity() as AppCompatActivity).apply {
      setSupportActionBar(binding.toolbarBinding.toolbar)

      supportActionBar!!.apply {
        displayOptions = 12
        title = getText(StringResources.seat_reservation_screen_title)
      }

      binding.toolbarBinding.toolbar.styleToolbar()

      binding.toolbarBinding.toolbar.setNavigationOnClickListener {
        requireActivity().onBackPressed()
      }
    }

    binding.list.adapter = tripAdapter

    val tripLegsViewModel = ViewModelProvider(this, viewModelFactory)[SeatReservationViewModel::class.java]

    // Every emission attaches new seat-event observers to every leg item of the posted list, and
    // tripLegs!! throws if a null list is posted.
    observe(this, tripLegsViewModel.tripLegs) { tripLegs ->
      tripAdapter.setItems(tripLegs)
      tripLegs!!.forEach { tripLeg ->
        tripLeg.legItems.forEach { seatReservationTripItem ->
          observeEvent(seatReservationTripItem.seatState) { event ->
            val tripLeg = event.tripLeg
            // The leg and trip ids come from the event, not from the loop variables, and the
            // navigator's activity serves as the intent's context.
            val context = navigator.activity

            context.startActivity(
              SeatReservationNavigation.createIntent(
                context,
                tripLeg.fromCityName,
                tripLeg.toCityName,
                event.tripUid,
                tripLeg.tripLegUid
              )
            )
          }
        }
      }
    }

    observeEvent(tripLegsViewModel.confirmationUiModel.events) { event ->
      when (event) {
        is ReservationEvent -> navigator.activity.finish()
      }
    }

    binding.viewModel = tripLegsViewModel

    return binding.root
  }

  override fun onResume() {
    super.onResume()

    binding.viewModel!!.refreshUi()
  }
}
