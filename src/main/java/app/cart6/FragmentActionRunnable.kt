package app.cart6

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class FragmentActionRunnable(
	val owner: CheckoutFragment,
	val mode: Int
) : Runnable {

	override fun run() {
		// Mode 0 re-renders the cart; any other mode shows loading before the cart's state is checked
		// on the IO dispatcher (CartStateHandler clears loading).
		when(mode) {
			0 -> {
				val binding = owner.binding
				val viewModel = binding.mData!!
				viewModel.renderCart(false)
			}
			else -> {
				val binding = owner.binding
				val viewModel = binding.mData!!
				viewModel.loading.set(true)
				viewModel.viewModelScope.launch(viewModel.ioDispatcher) {
					CartStateHandler(viewModel).handle()
				}
			}
		}
	}

}
