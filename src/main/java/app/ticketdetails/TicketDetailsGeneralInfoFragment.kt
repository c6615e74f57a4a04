/*
 * Hosts the ticket details general info screen as a Compose view inflated through data binding,
 * with its content supplied by contentSlot. During composition, generalInfoSlot creates the view
 * model through ViewModelFactory kind 0 and stores it in viewModel. That view model is tied to
 * this fragment's order id and to openSeatMap. Each resume posts refresh to the view, which then
 * reads that stored view model.
 */
package app.ticketdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import checkout.CheckoutViewModel
import app.injection3.InjectedFragment
import app.consent.flow2.ConsentRunner
import app.config4.BuildVariantResolver
import app.generalinfo.TicketDetailsGeneralInfoComposableFactory
import app.orders.R
import app.ui.binding.GuestInfoComposeBinding
import app.trip.seats.TrackerConfig as TicketDetailsTrackingEvent
import analytics3.SeatMapEntity
import ticketdetails.Refreshable
import ticketdetails.TicketDetailsNavigator
import javax.inject.Inject
import kotlinx.coroutines.launch

class TicketDetailsGeneralInfoFragment : InjectedFragment(), Refreshable {

    @Inject
    lateinit var navigator: TicketDetailsNavigator

    @Inject
    lateinit var viewModelAssistedFactory: TripDetailsViewModelAssistedFactory

    @Inject
    lateinit var CheckoutViewModel: CheckoutViewModel

    @Inject
    lateinit var getAppVariant: BuildVariantResolver

    /**
     * Sends the tracking event only while the trip checklist is not completed, then starts load in
     * the view model's own scope, so the load is not cancelled when the fragment's view goes away.
     */
    override fun refresh() {
        val cvm = viewModel
        if (!cvm.tripChecklistUiModel.tripCompleted.value) {
            cvm.analytics.track(TicketDetailsTrackingEvent(5))
        }
        cvm.viewModelScope.launch {
            cvm.load()
        }
    }

    @Inject
    lateinit var ticketDetailsGeneralInfoComposableFactory: TicketDetailsGeneralInfoComposableFactory

    /**
     * Assigned by generalInfoSlot on each composition; reading it before the first composition
     * throws UninitializedPropertyAccessException, which refresh would hit.
     */
    lateinit var viewModel: TripDetailsViewModel

    /** Tracks the screen view once the fragment is resumed (U_2 kind 20). */
    lateinit var analytics: ConsentRunner

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<GuestInfoComposeBinding>(
            inflater,
            R.layout.fragment_ticket_details_general_info,
            container,
            false
        )
        // Binding observations follow the view's lifecycle rather than the fragment's, so they
        // stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        with(binding.composeView) {
            // The composition is disposed with the fragment's view tree lifecycle, so a recreated
            // view composes again and reassigns viewModel.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                contentSlot()
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Posting runs refresh in a later main-thread message instead of directly inside onResume.
        requireView().post {
            refresh()
        }
    }

    /**
     * Handed to the view model as its seat map callback by ViewModelFactory kind 0.
     */
    internal fun openSeatMap(seatMap: SeatMapEntity) {
        navigator.showSeatMap(seatMap)
    }
}
