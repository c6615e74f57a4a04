/*
 * Turns values from the trips view model's streams into fragment work. The item list goes to the
 * ticket adapter; list actions open a web view, the details screen or a delete confirmation; and
 * find-ticket requests start the find-ticket activity. The fragment creates one instance per
 * stream, so the cast at the top of each branch must match what that stream emits. A wrong type
 * fails with ClassCastException, and an unhandled action fails with NoWhenBranchMatchedException.
 */
package app.tickets

import android.content.Intent
import app.emptystate.TicketListErrorOrMessageAction
import app.logging.Logger
import app.resource.ids.StringResources
import androidx.appcompat.app.AlertDialog
import common.AppHelpers
import de.braberio.orders.ui.mytickets.FindTicketActivity

// kind picks the stream this handler serves: 0 items, 1 list actions, 2 and 3 find-ticket requests.
class TicketListEventHandler(
    val fragment: TicketListFragment,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (this.kind) {
            0 -> {
                val list = value as List<Any>
                val ticketAdapter = fragment.ticketsAdapter.value as TicketAdapter
                // The same adapter the fragment set on the list, read through its ticketsAdapter
                // holder.
                ticketAdapter.submitItems(list)
                return
            }

            1 -> {
                val ticketListAction = value as TicketListAction
                when (ticketListAction) {
                    is AdditionalLuggageNavigation -> {
                        // Both navigation actions use openRebookingWebView, whose result comes
                        // back to TicketListResultHandler kind 2.
                        fragment.openRebookingWebView(ticketListAction.url)
                        return
                    }

                    is GoToManageTrip -> {
                        fragment.openRebookingWebView(ticketListAction.rebookingUrl)
                        return
                    }

                    is GoToTicketDetails -> {
                        val orderDetailsNavigator = fragment.navigator
                        val launcher = fragment.orderDetailsLauncher
                        // Launched through orderDetailsLauncher, so the result reaches
                        // TicketListResultHandler kind 1, which may rebook or reload trips.
                        launcher.launch(
                            AppHelpers.ticketDetailsIntent(
                                orderDetailsNavigator.context,
                                ticketListAction.orderUid,
                                ticketListAction.tripUid,
                            ),
                            null,
                        )
                        return
                    }

                    is ShowDeleteTicketConfirmation -> {
                        val activity = fragment.activity
                        // Without an attached activity the action is dropped.
                        if (activity != null) {
                            val deleteTicketDialog = fragment.dialog
                            // An earlier confirmation is dismissed first, so only one is shown; a
                            // failing dismiss is logged and the new dialog still opens.
                            deleteTicketDialog?.let { dialog ->
                                try {
                                    dialog.dismiss()
                                } catch (attempt: Exception) {
                                    Logger.log(attempt.message!!)
                                }
                            }
                            val builder = AlertDialog.Builder(activity)
                            val label = StringResources.delete_ticket_confirmation_message
                            builder.setMessage(label)
                            // Yes passes the three ids to CancelOrderListener, which sets the
                            // deleting flag and launches the delete job.
                            builder.setPositiveButton(
                                StringResources.yes_button,
                                CancelOrderListener(
                                    fragment,
                                    ticketListAction.orderNumber,
                                    ticketListAction.orderUid,
                                    ticketListAction.tripUid,
                                ),
                            )
                            // The negative button only closes the dialog.
                            builder.setNegativeButton(StringResources.no_button, null)
                            val dialog = builder.show()
                            // Kept on the fragment so onStop and the next confirmation can dismiss
                            // it.
                            fragment.dialog = dialog
                        }
                        return
                    }
                }
                // Reached only for an action of a type not listed above.
                throw NoWhenBranchMatchedException()
            }

            2 -> {
                val findErrorAction = value as FindErrorAction
                if (findErrorAction != FindErrorAction.OpenFindTicket) {
                    throw NoWhenBranchMatchedException()
                }
                // No extras are added here, unlike the prefilled launch in onCreateView; a
                // successful result runs the find-ticket branch of TicketListResultHandler.
                val findTicketNavigator = fragment.navigator
                val launcher = fragment.findTicketLauncher
                launcher.launch(Intent(findTicketNavigator.context, FindTicketActivity::class.java), null)
                return
            }

            else -> {
                val ticketListErrorOrMessageAction = value as TicketListErrorOrMessageAction
                if (ticketListErrorOrMessageAction != TicketListErrorOrMessageAction.FindTicketRequested) {
                    throw NoWhenBranchMatchedException()
                }
                val findTicketNavigator = fragment.navigator
                val launcher = fragment.findTicketLauncher
                launcher.launch(Intent(findTicketNavigator.context, FindTicketActivity::class.java), null)
                return
            }
        }
    }
}
