package app.order.confirmation

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean

/** True while the manage-booking screen loads: the view model's state collector, re-read on each change of [dependencies]. */
class ManageBookingObservable(
	private val viewModel: ManageBookingViewModel,
	dependencies: Array<Observable>,
) : ObservableBoolean(*dependencies) {
	override fun get(): Boolean = viewModel.uiModel.stateCollector.get()
}

/** Told when a manage-booking observable changes; kind 1 copies the loading state to the view model's isLoading. */
class ManageBookingCallback(
	private val kind: Int,
	private val viewModel: ManageBookingViewModel,
) : Observable.OnPropertyChangedCallback() {
	override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
		if (kind == 1) viewModel.isLoading.set((sender as ObservableBoolean).get())
	}
}
