package checkout

import checkout2.CheckoutValidTracker
import kotlinx.coroutines.CoroutineDispatcher
import mappers.StatusMapper
import serialization.Serializer

/** Built by ticketdetails.ProviderFactory (case 6); only stores its dependencies. */
class CheckoutValidState(
    val trackCheckoutValid: CheckoutValidTracker,
    val statusMapper: StatusMapper,
    val serializer: Serializer,
    val dispatcher: CoroutineDispatcher,
)
