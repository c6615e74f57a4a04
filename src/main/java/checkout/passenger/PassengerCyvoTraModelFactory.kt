package checkout.passenger

import consent6.CheckoutConsentsViewModel
import consent6.ChildrenCyvoTraModelFactory
import consent6.UkTravelCyvoTraModelFactory
import kotlinx.coroutines.CoroutineScope as ViewModelCoroutineScope

/**
 * Creates the passenger screen's consents (CheckoutConsentsViewModel: the children consent and the
 * UK travel consent) in the scope of the view model that asks for them.
 */
class PassengerCyvoTraModelFactory(
    private val childrenCyvoTraModelFactory: ChildrenCyvoTraModelFactory,
    private val ukTravelCyvoTraModelFactory: UkTravelCyvoTraModelFactory,
) {
    fun create(
        coroutineScope: ViewModelCoroutineScope,
        hasChildrenConsentGiven: Boolean,
    ): CheckoutConsentsViewModel = CheckoutConsentsViewModel(
        coroutineScope,
        hasChildrenConsentGiven,
        childrenCyvoTraModelFactory,
        ukTravelCyvoTraModelFactory,
    )
}
