/*
 * Suspending action that sends the invoice address form to the server for the current reservation,
 * then either continues checkout or reports the failure. It builds form parameters from the
 * address and adds the optional company and tax fields. It posts them through an AddAddressRequest
 * assembled from the API's parts, then maps the network result to an AddInvoiceAddressResult
 * before acting on it.
 */
package app.cart6

import app.network.NetworkResult
import app.network.invoice.AddAddressRequest
import app.payment5.AddressType
import app.payments.invoice.AddInvoiceAddressResult
import kotlinx.coroutines.CoroutineScope

class SubmitInvoiceAddressAction(
    private val viewModel: CheckoutViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val paymentMethods = viewModel.paymentMethods
        val reservation = viewModel.reservation
        val reservationId = reservation.store.reservationId()
        val reservationToken = reservation.store.reservationToken()
        val invoiceAddress = paymentMethods.invoiceAddress
        val address = invoiceAddress.addressForm.current()
        val api = invoiceAddress.repository.api
        val addressType = address.addressType
        // linkedMapOf keeps the insertion order; the !! on firstName and lastName throws when
        // either name is unset.
        val params = linkedMapOf(
            "reservation_token" to reservationToken,
            "type" to addressType.type,
            "firstname" to address.firstName!!,
            "lastname" to address.lastName!!,
            "address" to address.street,
            "zip" to address.zip,
            "city" to address.city,
            "country" to address.country,
        )
        val company = address.company
        // A blank company is left out of the request entirely.
        if (!company.isBlank()) {
            params["company"] = company
        }
        // The tax number is sent only for BUSINESS addresses and only when it is not blank; for
        // any other type it is dropped.
        if (addressType == AddressType.BUSINESS) {
            val taxNumber = address.taxNumber
            if (!taxNumber.isBlank()) {
                params["tax_number"] = taxNumber
            }
        }
        val request = AddAddressRequest(
            reservationId,
            params,
            api.requestFactory,
            api.environment,
            api.httpClient,
            api.errorParser
        )
        // Posts the request body to the request's path, and handle turns the raw response into a
        // NetworkResult.
        val response = request.handle(request.service.post(request.path, request.body))
        val result = when (response) {
            is NetworkResult.Success -> AddInvoiceAddressResult.Added(response.data.success)
            is NetworkResult.Failure -> AddInvoiceAddressResult.Failed(response.error.message())
        }
        when (result) {
            is AddInvoiceAddressResult.Added -> viewModel.continueCheckout()
            is AddInvoiceAddressResult.Failed -> {
                // On failure the confirm button's loading state is turned off before the error
                // shows, so checkout can be tried again.
                viewModel.confirmButton.loading.set(false)
                viewModel.errorHandler.show(result.message, CheckoutViewModelAction(viewModel, 4))
            }
        }
    }
}
