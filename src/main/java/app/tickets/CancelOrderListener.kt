package app.tickets

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope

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
        // The job is deleteTicketJob (DeleteTicketJob.kt).
        val job: suspend CoroutineScope.() -> Unit = { ticketListViewModel.deleteTicketJob(orderNumber, orderUid, tripUid) }
        // The trailing 2 keeps the default start mode.
        CoroutineLauncher.launch(scope, ticketListViewModel.ioDispatcher, null, job, 2)
    }
}
