package consent6

import androidx.databinding.ObservableField
import app.resource.ids.R
import kotlinx.coroutines.CoroutineScope as ViewModelCoroutineScope
import javax.inject.Inject

/**
 * Holds the children consent and the UK travel consent models and derives
 * whether submitting is enabled from their state.
 */
class CheckoutConsentsViewModel @Inject constructor(
    coroutineScope: ViewModelCoroutineScope,
    hasChildrenConsentGiven: Boolean,
    childrenCyvoTraModelFactory: ChildrenCyvoTraModelFactory,
    ukTravelCyvoTraModelFactory: UkTravelCyvoTraModelFactory
) {
    /**
     * Starts false and changes only through updateConsentState.
     */
    val isSubmitEnabled = ObservableField(false)
    val childrenConsentModel: ChildrenConsentViewModel
    val ukTravelConsentModel: TravelConsentState

    init {
        // Both child models call this back to recompute isSubmitEnabled.
        val consentStateUpdater: () -> Unit = this::updateConsentState

        childrenConsentModel = childrenCyvoTraModelFactory.create(
            coroutineScope,
            consentStateUpdater,
            hasChildrenConsentGiven
        )

        ukTravelConsentModel = ukTravelCyvoTraModelFactory.create(
            coroutineScope,
            consentStateUpdater
        )

        // Both models must exist before their state is set, since changes trigger updateConsentState
        childrenConsentModel.apply {
            this.consentTitle.set(
                safeUrlSpanParser.linkify(
                    getStringFromResId(R.string.checkout_children_consent_title),
                    true
                )
            )
            // Only a change to true notifies, because the field starts false. That updates submit
            // state and tracks a screen view.
            this.isConsentVisible.set(
                isChildrenConsentNeeded() && !hasChildrenConsentGiven
            )
            this.isChildrenConsentChecked.set(hasChildrenConsent.isChildrenConsentGranted())
            // Stores the checked state as the consent choice and re-evaluates visibility, which
            // notifies only if it changes.
            onChildrenConsentChanged(this.isChildrenConsentChecked.get() == true)
            consentEvents.set(0)
        }

        ukTravelConsentModel.apply {
            isNeeded.set(
                safeUrlSpanParser.linkify(
                    getStringFromResId(R.string.checkout_ETA_UK_disclaimer_text),
                    true
                )
            )

            consentRequired.set(isGBRoute())
            consentGiven.set(
                isEnabled() && isConfigured()
            )
            consentEvent.set(0)
        }
    }

    /**
     * Submit is enabled while the children consent is shown or UK travel consent is required.
     */
    private fun updateConsentState() {
        isSubmitEnabled.set(
            childrenConsentModel.isConsentVisible.get() || ukTravelConsentModel.consentRequired.get()
        )
    }

}
