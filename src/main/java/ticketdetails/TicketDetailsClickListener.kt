/*
 * Serves three click actions chosen by the integer action: 0 opens the app settings, 1 goes back
 * through the activity's back dispatcher, and any other value reruns processTrip on the view
 * model's dispatcher.
 */
package ticketdetails

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class TicketDetailsClickListener(private val fragment: TicketDetailsFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> fragment.goToApplicationSettings.openAppSettings()
            1 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            else -> {
                // binding.viewModel is set in onCreateView, so a click before that throws here.
                val viewModel = fragment.binding.viewModel!!
                viewModel.viewModelScope.launch(viewModel.dispatcher) { viewModel.processTrip() }
            }
        }
    }
}
