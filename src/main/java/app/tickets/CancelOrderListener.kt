package app.tickets

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import coroutines.CoroutineLauncher

class CancelOrderListener(
    val fragment: TicketListFragment,
    val orderNumber: String,
    val orderUid: String,
    val tripUid: String,
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface?,
        which: Int,
    ) {
        val ticketListViewModel = fragment.binding.viewModel!!
        // The deleting flag is raised before the job launches; dialog and which are not read.
        ticketListViewModel.isDeletingOrder.set(true)
        val scope = ticketListViewModel.viewModelScope
        // Order number, order uid and trip uid all go to the job unchanged.
        val job = DeleteTicketJob(ticketListViewModel, orderUid, tripUid, orderNumber, null)
        // The trailing 2 keeps the default start mode.
        CoroutineLauncher.launch(scope, ticketListViewModel.ioDispatcher, null, job, 2)
    }
}
