/*
 * Routes activity results back into the checkout fragment's view model; the mode fixed at
 * construction picks which result this instance handles. Mode 0 restarts loading on success. Mode
 * 1 turns the invoice flag on for an OK result. Any other mode applies a child hint and
 * revalidates passengers. Every branch reads the view model through owner.binding.mData with !!,
 * so the binding must hold a view model when the result arrives.
 */
package app.cart6

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity

class ActivityResultHandler(
	val owner: CheckoutFragment,
	val mode: Int
) : ActivityResultCallback<ActivityResult> {

	override fun onActivityResult(result: ActivityResult) {
		when(mode) {
			0 -> {
				if(result.getResultCode() == AppCompatActivity.RESULT_OK) {
					val viewModel = owner.binding.mData!!
					viewModel.startLoading()
				}
			}
			1 -> {
				if(result.getResultCode() == AppCompatActivity.RESULT_OK) {
					val viewModel = owner.binding.mData!!
					viewModel.paymentCardUiModel.invoiceUiModel.needInvoiceEnabledLiveData.set(true)
				} else {
					val viewModel = owner.binding.mData!!
					val invoiceForm = viewModel.paymentCardUiModel.invoiceUiModel
					// For a result other than OK, the need-invoice flag follows whether an invoice
					// summary already exists; a null or blank summary sets it to false.
					val z = !invoiceForm.invoiceSummaryLiveData.get().isNullOrBlank()
					invoiceForm.updateNeedInvoice.invoiceStore.personStore.setNeedInvoice(z)
				}
			}
			else -> {
				if(result.resultCode == AppCompatActivity.RESULT_OK) {
					val viewModel = owner.binding.mData!!
					val data = viewModel.passengerCardUiModel
					data.childHintMessage.set(
						result.data?.getStringExtra("child_hint_message")
					)
					// Validation runs after the hint is set, so it sees the new hint.
					data.validate()
					// The consents offered follow the passengers' form (the Turkish one has its own).
					viewModel.consentsUiModel.loadConsentsIfNeeded()
				}
			}
		}
	}
}
