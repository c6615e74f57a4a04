/*
 * Holds the consent checks, string, link, analytics, serializer and dispatcher dependencies once,
 * so each call to create needs only the caller's scope, state callback and current consent flag;
 * every call builds a new view model sharing those same dependencies.
 */
package consent6

import app.consent.flow2.ConsentRunner
import app.eligibility.ChildrenConsentCheck
import app.eligibility.ChildrenConsentRef
import app.eligibility.TravelEligibilityCheck as IsChildrenConsentNeeded
import app.links2.HtmlLinkifier
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope as ViewModelCoroutineScope
import serialization.Serializer
import theme.StringResolver

/**
 * Creates the children consent of the checkout consents (ChildrenConsentViewModel) in the scope
 * and with the state callback of the CheckoutConsentsViewModel that asks for it.
 */
class ChildrenCyvoTraModelFactory(
    private val isChildrenConsentNeeded: IsChildrenConsentNeeded,
    private val hasChildrenConsent: ChildrenConsentCheck,
    private val setChildrenConsent: ChildrenConsentRef,
    private val getStringFromResId: StringResolver,
    private val safeUrlSpanParser: HtmlLinkifier,
    private val flixAnalytics: ConsentRunner,
    private val serializer: Serializer,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Passes the three caller values first, then the held dependencies in declared order; the view
     * model's constructor takes them by position, so a change to either order must be matched in
     * the other.
     */
    fun create(
        coroutineScope: ViewModelCoroutineScope,
        consentStateUpdater: () -> Unit,
        hasChildrenConsentGiven: Boolean,
    ): ChildrenConsentViewModel = ChildrenConsentViewModel(
        coroutineScope,
        consentStateUpdater,
        hasChildrenConsentGiven,
        isChildrenConsentNeeded,
        hasChildrenConsent,
        setChildrenConsent,
        getStringFromResId,
        safeUrlSpanParser,
        flixAnalytics,
        serializer,
        ioDispatcher,
    )
}
