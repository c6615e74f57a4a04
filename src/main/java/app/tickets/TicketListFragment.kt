/*
 * Shows the user's trips as a pull-to-refresh list driven by TripsViewModel. onCreateView inflates
 * the binding, attaches the ticket adapter, triggers the first refresh once per view model and
 * subscribes one TicketListEventHandler per view-model stream. It also sets the view model on the
 * binding, which onStart and both handler classes read with !!. Screens opened from here go
 * through three activity result launchers whose results return to TicketListResultHandler, and the
 * delete confirmation is kept in dialog so it can be dismissed on stop.
 */
package app.tickets

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.consent.flow2.ConsentRunner
import androidx.core.os.BundleCompat as BundleReader
import app.injection3.InjectedFragment
import app.logging.Logger
import app.order.confirmation.UiActionLambda
import app.pkginfo.ChipBindingAdapter
import app.rebook.RebookingUrl
import app.resources4.ColorRes
import app.settings3.SettingsVariant
import app.state.JsonUtils2
import app.ui.binding.AbstractTicketsListBinding
import delegates.NoArgBrazeCallFunction
import common.AppHelpers
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.databinding.DataBindingUtil as BindingComponents
import de.braberio.orders.ui.mytickets.FindTicketActivity
import de.braberio.orders.ui.rebooking.RebookWebViewActivity
import androidx.appcompat.app.AlertDialog as SimpleDialog
import javax.inject.Inject
import navigation.TicketsNavigator
import tasks.DeferredTask
import ticket.resources.LayoutRes

class TicketListFragment : InjectedFragment() {

    @Inject
    lateinit var navigator: TicketsNavigator

    @Inject
    lateinit var analytics: ConsentRunner

    @Inject
    lateinit var adjustEventKeyProvider: SettingsVariant

    lateinit var binding: AbstractTicketsListBinding
    /**
     * Last delete confirmation shown; replaced by TicketListEventHandler and dismissed in onStop.
     */
    var dialog: SimpleDialog? = null

    val ticketsAdapter = ChipBindingAdapter.createLazy(NoArgBrazeCallFunction(9))
    lateinit var viewModel: TripsViewModel
    /**
     * Registered in property initializers, before the fragment is created, as the activity result
     * API requires; the kinds 1 to 3 pick TicketListResultHandler's branch for each launcher.
     */
    val orderDetailsLauncher = registerForActivityResult(
        StartActivityForResult(),
        TicketListResultHandler(
            this,
            1,
        ),
    )
    val rebookingLauncher = registerForActivityResult(
        StartActivityForResult(),
        TicketListResultHandler(
            this,
            2,
        ),
    )
    val findTicketLauncher = registerForActivityResult(
        StartActivityForResult(),
        TicketListResultHandler(
            this,
            3,
        ),
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val inflated = BindingComponents.inflate<AbstractTicketsListBinding>(inflater, LayoutRes.fragment_ticket_list, container, false)
        val abstractTicketsListBinding = inflated as AbstractTicketsListBinding
        binding = abstractTicketsListBinding
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.ticketList.setAdapter(ticketsAdapter.value as TicketAdapter)
        val tripsViewModel = viewModel<TripsViewModel>()
        // The flag lives on the view model, so a view recreated with the same view model skips the
        // forced refresh and a second subscription to ordersSource state.
        if (!tripsViewModel.hasPendingRefresh) {
            tripsViewModel.hasPendingRefresh = true
            tripsViewModel.refreshTrips(true)
            val orderChangeObservable = tripsViewModel.ordersSource.state
            AppHelpers.subscribe(orderChangeObservable, UiActionLambda(15, tripsViewModel))
        }
        // These observers are added on every view creation, with each handler's kind matching what
        // its stream emits.
        JsonUtils2.observeState(this, tripsViewModel.tripItems, TicketListEventHandler(this, 0))
        JsonUtils2.observeEvents(this, tripsViewModel.actions, TicketListEventHandler(this, 1))
        JsonUtils2.observeEvents(this, tripsViewModel.findTicketDelegate.actions, TicketListEventHandler(this, 2))
        JsonUtils2.observeEvents(this, tripsViewModel.noTicketsUiModel.events, TicketListEventHandler(this, 3))

        viewModel = tripsViewModel
        val abstractTicketsListBinding4 = binding
        val refreshColors = intArrayOf(ColorRes.flix_primary)
        val refreshLayout = abstractTicketsListBinding4.refreshLayout
        refreshLayout.setColorSchemeResources(*refreshColors)
        // Pull-to-refresh goes to TicketListResultHandler.onRefresh, which reloads all trips.
        refreshLayout.setOnRefreshListener(
            TicketListResultHandler(
                this,
                0,
            ),
        )

        binding.setViewModel(viewModel)
        val arguments = this.arguments
        val ticketEmailOrPhone = arguments?.getString("email_or_phone")
        val ticketOrderNumber = arguments?.getString("order_number")
        // The find-ticket screen opens prefilled only when both email_or_phone and order_number
        // are present; its result reaches the find-ticket branch of TicketListResultHandler.
        ticketEmailOrPhone?.let { email ->
            ticketOrderNumber?.let { rideNumber ->
                val nav = navigator
                val launcher = findTicketLauncher
                val findTicketIntent = Intent(nav.context, FindTicketActivity::class.java)
                findTicketIntent.putExtra("email_or_phone", email)
                findTicketIntent.putExtra("order_number", rideNumber)
                launcher.launch(findTicketIntent, null)
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val view = requireView()
        // Posting to the view runs the task on a later pass of the main thread's queue, after
        // onResume has returned.
        view.post(DeferredTask(2, this))
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the fragment is started, so trips reload on every return to this screen.
        val viewModel = binding.viewModel!!
        viewModel.loadAllTrips()
    }

    override fun onStop() {
        // Dismissed before super.onStop so no confirmation stays open while stopped; a failing
        // dismiss is only logged.
        val deleteTicketDialog = dialog
        deleteTicketDialog?.let { dialog ->
            try {
                dialog.dismiss()
            } catch (attempt: Exception) {
                Logger.log(attempt.message!!)
            }
        }

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.arguments?.let {
            // The argument is removed once read, so the web view opens only once.
            if (requireArguments().containsKey("rebooking_url")) {
                val parcelable = BundleReader.getParcelable(
                    requireArguments(),
                    "rebooking_url",
                    RebookingUrl::class.java,
                )
                // A rebooking_url key holding null or another type throws here.
                val rebookingUrl = parcelable!!
                requireArguments().remove("rebooking_url")
                openRebookingWebView(rebookingUrl)
            }
        }
    }

    fun openRebookingWebView(rebookingUrl: RebookingUrl) {
        val nav = navigator
        val launcher = rebookingLauncher
        val bookWebIntent = Intent(nav.context, RebookWebViewActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("order_rebooking_url", rebookingUrl)
        // The result handler reads the old and new order ids back from a bundle under this same
        // extra name.
        bookWebIntent.putExtra("EXTRA_REBOOKING_BUNDLE", bundle)
        launcher.launch(bookWebIntent, null)
    }
}
