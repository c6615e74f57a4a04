package app.cart6

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class FragmentActionRunnable(
	val owner: CheckoutFragment,
	val mode: Int
) : Runnable {

	override fun run() {
		// Mode 0 re-renders the cart; any other mode shows loading before payment runs on the IO
		// dispatcher.
		when(mode) {
			0 -> {
				val binding = owner.binding
				val viewModel = binding.data!!
				viewModel.renderCart(false)
			}
			else -> {
				val binding = owner.binding
				val viewModel = binding.data!!
				viewModel.loading.set(true)
				viewModel.viewModelScope.launch(viewModel.ioDispatcher) {
					viewModel.processPayment()
				}
			}
		}
	}

}
