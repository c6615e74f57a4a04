/*
 * Holds the observable state of the UK travel consent step for data binding and wraps the checks
 * that drive it. consentRequired reports to analytics when it becomes true. isGBRoute, isEnabled
 * and isConfigured read the route check and the stored consent answer through the injected
 * objects. The other fields are plain observables with no logic attached here.
 */
package consent6

import android.text.Spanned
import kotlinx.coroutines.CoroutineScope
import app.ui.reference.ReferenceInvoker
import app.eligibility.GreatBritainRouteCheck
import app.eligibility.UkTravelConsentRef
import app.eligibility.UkTravelConsentWrapper
import app.links2.HtmlLinkifier
import app.consent.flow2.ConsentRunner
import androidx.databinding.ObservableInt as IntObservable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import serialization.Serializer
import observable.onValueChanged
import theme.StringResolver
import kotlinx.coroutines.CoroutineDispatcher as IoDispatcher

class TravelConsentState(
    val userRepository: CoroutineScope,
    val config: ReferenceInvoker,
    val isUkTravelConsentNeeded: GreatBritainRouteCheck,
    val hasUkTravelConsent: UkTravelConsentRef,
    val setUkTravelConsent: UkTravelConsentWrapper,
    val getStringFromResId: StringResolver,
    val safeUrlSpanParser: HtmlLinkifier,
    val analytics: ConsentRunner,
    val serializer: Serializer,
    val ioDispatcher: IoDispatcher,
) {
    val isNeeded = ObservableField<Spanned>()
    val consentGiven = ObservableBoolean(false)
    val consentRequired = ObservableBoolean(false).also {
        // When the new value is true, the listener reports the TRAVEL_CONSENT step and the
        // TRAVEL_CONSENT category name to analytics; a change to false reports nothing.
        it.onValueChanged { required ->
            if (required) {
                analytics.consentRequired(Steps.TRAVEL_CONSENT, ConsentCategory.TRAVEL_CONSENT.name)
            }
        }
    }

    val consentEvent = IntObservable()

    /** The trip enters or leaves Great Britain, so the UK travel consent is asked for. */
    fun isGBRoute(): Boolean = isUkTravelConsentNeeded.isGreatBritainRoute()

    /** The booker has answered the UK travel consent before. */
    fun isEnabled(): Boolean = hasUkTravelConsent.ukTravelConsentStore.repository.isSet()

    /** The stored answer; an unset store reads false. */
    fun isConfigured(): Boolean = hasUkTravelConsent.ukTravelConsentStore.repository.get()
}
