package consent6

import app.consent.flow2.ConsentRunner
import app.eligibility.GreatBritainRouteCheck
import app.eligibility.UkTravelConsentRef
import app.eligibility.UkTravelConsentWrapper
import app.links2.HtmlLinkifier
import app.ui.reference.ReferenceInvoker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope as ViewModelCoroutineScope
import observable.onValueChanged
import serialization.Serializer
import theme.StringResolver

/**
 * Creates the UK travel consent of the checkout consents (TravelConsentState) in the scope of the
 * CheckoutConsentsViewModel that asks for it.
 */
class UkTravelCyvoTraModelFactory(
    private val config: ReferenceInvoker,
    private val isUkTravelConsentNeeded: GreatBritainRouteCheck,
    private val hasUkTravelConsent: UkTravelConsentRef,
    private val setUkTravelConsent: UkTravelConsentWrapper,
    private val getStringFromResId: StringResolver,
    private val safeUrlSpanParser: HtmlLinkifier,
    private val flixAnalytics: ConsentRunner,
    private val serializer: Serializer,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /** consentStateUpdater runs each time the consent turns required or not. */
    fun create(
        coroutineScope: ViewModelCoroutineScope,
        consentStateUpdater: () -> Unit,
    ): TravelConsentState = TravelConsentState(
        coroutineScope,
        config,
        isUkTravelConsentNeeded,
        hasUkTravelConsent,
        setUkTravelConsent,
        getStringFromResId,
        safeUrlSpanParser,
        flixAnalytics,
        serializer,
        ioDispatcher,
    ).also { state -> state.consentRequired.onValueChanged { consentStateUpdater() } }
}
