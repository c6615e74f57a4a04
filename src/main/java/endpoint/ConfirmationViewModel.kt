package endpoint

import android.app.Application

/** Built by ticketdetails.ProviderFactory (case 7) for an endpoint; only stores its dependencies. */
class ConfirmationViewModel(
    val application: Application,
    val endpoint: String,
    val endpointService: EndpointService,
)
