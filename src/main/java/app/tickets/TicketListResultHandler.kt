/*
 * Handles what comes back from screens the ticket list started, plus pull-to-refresh. Each
 * instance serves one launcher, or the refresh layout, by kind. The order details result can open
 * the rebooking web view or reload trips; the rebooking result fetches the changed order in the
 * view model scope; and the find-ticket result confirms with a snackbar, refreshes, and records an
 * analytics event. Results other than RESULT_OK are ignored in every branch, and all branches read
 * the view model through fragment.binding, so they rely on the fragment's view having been
 * created.
 */
package app.tickets

import android.app.Activity
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.core.os.BundleCompat as BundleReader
import app.pkginfo.ChipBindingAdapter
import app.rebook.RebookingOrderId
import app.rebook.RebookingUrl
import app.resource.ids.StringResources
import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import androidx.activity.result.ActivityResult as LaunchResult
import trackedevents.TrackedEvent as Dispatcher

// kind picks the launcher this callback serves: 1 order details, 2 rebooking, others find ticket.
class TicketListResultHandler(
    val fragment: TicketListFragment,
    val kind: Int,
) : SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<LaunchResult> {

    override fun onActivityResult(result: LaunchResult) {
        when (this.kind) {
            1 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    // No data or no order_trip_action extra leaves the list untouched; action
                    // strings other than the two below are ignored too.
                    data?.let { intent ->
                        val action = intent.getStringExtra("order_trip_action")
                        action?.let { key ->
                            when (key) {
                                "order_trip_action_rebooking" -> {
                                    val rebookingUrl = intent.extras?.let { bundle ->
                                        BundleReader.getParcelable(
                                            bundle,
                                            "rebooking_url",
                                            RebookingUrl::class.java,
                                        )
                                    }
                                    // The order details screen must put rebooking_url in its
                                    // result extras with this action; a missing url throws here.
                                    fragment.openRebookingWebView(
                                        rebookingUrl!!,
                                    )
                                }

                                "order_trip_action_updated" -> {
                                    // Trip data changed on the details screen, so every trip is
                                    // reloaded.
                                    val viewModel = fragment.binding.viewModel!!
                                    viewModel.loadAllTrips()
                                }
                            }
                        }
                    }
                }
            }
            2 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // A RESULT_OK from the web view must carry the bundle with both order ids; any
                    // of them missing throws before the flag is set or a job is launched.
                    val intent = result.data!!
                    val bundle = intent.getBundleExtra("EXTRA_REBOOKING_BUNDLE")!!
                    val ticketListViewModel = fragment.binding.viewModel!!
                    val oldRebookingOrderId = BundleReader.getParcelable(
                        bundle,
                        "extra_old_order_id",
                        RebookingOrderId::class.java,
                    )!!
                    val newRebookingOrderId = BundleReader.getParcelable(
                        bundle,
                        "extra_new_order_id",
                        RebookingOrderId::class.java,
                    )!!

                    // Set on the calling thread before the job starts, so it is already true when
                    // the job begins.
                    ticketListViewModel.isItemActive.set(true)
                    // Equal ids fetch only the new order by its number and download hash;
                    // different ids pass both ids to fetchAndManageTripJob (FetchAndManageTripJob.kt, which
                    // runs FetchOrderJob.kt's fetchOrderJob).
                    if (oldRebookingOrderId == newRebookingOrderId) {
                        // Both jobs run in viewModelScope, so they are cancelled when the view
                        // model is cleared, not when this fragment's view goes away.
                        val scope = ticketListViewModel.viewModelScope
                        val job: suspend CoroutineScope.() -> Unit = {
                            ticketListViewModel.fetchOrderJob(
                                newRebookingOrderId.orderNumber,
                                newRebookingOrderId.orderDownloadHash,
                            )
                        }
                        CoroutineLauncher.launch(scope, ticketListViewModel.ioDispatcher, null, job, 2)
                    } else {
                        val scope = ticketListViewModel.viewModelScope
                        val job: suspend CoroutineScope.() -> Unit = {
                            ticketListViewModel.fetchAndManageTripJob(oldRebookingOrderId, newRebookingOrderId)
                        }
                        CoroutineLauncher.launch(scope, ticketListViewModel.ioDispatcher, null, job, 2)
                    }
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val message = fragment.getString(StringResources.mytickets_find_success)
                    val root = fragment.binding.ftlParent
                    val snackbar = ChipBindingAdapter.makeSnackbar(root, message)
                    snackbar.show()
                    val viewModel = fragment.binding.viewModel!!
                    // Whether the order source state currently reports new bookings is passed
                    // straight to refreshTrips.
                    val hasNewBookings = viewModel.ordersSource.state.hasNewBookings
                    viewModel.refreshTrips(hasNewBookings)
                    val analytics = fragment.analytics
                    val event = Dispatcher(
                        fragment.adjustEventKeyProvider,
                        23,
                    )
                    analytics.applyAll(event)
                }
            }
        }
    }

    /**
     * Ignores kind and always reloads all trips; the fragment registers it on the refresh layout
     * with kind 0.
     */
    override fun onRefresh() {
        when (this.kind) {
            else -> {
                val viewModel = fragment.binding.viewModel!!
                viewModel.loadAllTrips()
            }
        }
    }
}
