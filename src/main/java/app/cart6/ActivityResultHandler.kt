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
				// -1 is Activity.RESULT_OK.
				if(result.getResultCode() == -1) {
					val viewModel = owner.binding.data!!
					viewModel.ancillaries.startLoading()
				}
			}
			1 -> {
				if(result.getResultCode() == -1) {
					val viewModel = owner.binding.data!!
					viewModel.ancillaries.invoiceForm.needInvoiceEnabledLiveData.set(true)
				} else {
					val viewModel = owner.binding.data!!
					val invoiceForm = viewModel.ancillaries.invoiceForm
					val z = !invoiceForm.invoiceSummaryLiveData.getValue().isNullOrBlank()
					invoiceForm.updateNeedInvoice.repository.store.setNeedInvoice(z)
				}
			}
			else -> {
				// A missing extra sets the hint to null before validation runs.
				if(result.resultCode == AppCompatActivity.RESULT_OK) {
					val viewModel = owner.binding.data!!
					val data = viewModel.passengers
					data.childHintMessage.set(
						result.data?.getStringExtra("child_hint_message")
					)
					data.validate()
				}
			}
		}
	}
}
