/*
 * Keeps the observable state of the children consent row. onChildrenConsentChanged stores the
 * choice through setChildrenConsent and then recomputes visibility. Each change of
 * isConsentVisible calls consentStateUpdater, so the owner can refresh its submit state, and
 * records a consent screen view. Several dependencies are public so the owner can use them while
 * setting up the row.
 */
package consent6

import android.text.Spanned
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.eligibility.ChildrenConsentCheck
import app.eligibility.ChildrenConsentRef
import app.eligibility.TravelEligibilityCheck as IsChildrenConsentNeeded
import app.links2.HtmlLinkifier
import kotlinx.coroutines.CoroutineDispatcher
import observable.onValueChanged
import kotlinx.coroutines.CoroutineScope as ViewModelCoroutineScope
import serialization.Serializer
import theme.StringResolver
import javax.inject.Inject

class ChildrenConsentViewModel @Inject constructor(
    val coroutineScope: ViewModelCoroutineScope,
    private val consentStateUpdater: () -> Unit,
    private val hasChildrenConsentGiven: Boolean,
    val isChildrenConsentNeeded: IsChildrenConsentNeeded,
    val hasChildrenConsent: ChildrenConsentCheck,
    private val setChildrenConsent: ChildrenConsentRef,
    val getStringFromResId: StringResolver,
    val safeUrlSpanParser: HtmlLinkifier,
    private val flixAnalytics: app.consent.flow2.ConsentRunner,
    private val serializer: Serializer,
    private val ioDispatcher: CoroutineDispatcher
) {
    val consentTitle = ObservableField<Spanned>()
    val isChildrenConsentChecked = ObservableBoolean(false)
    /**
     * ObservableBoolean.set notifies only when the value differs, so the listener and the tracking
     * run once per actual change, not once per call.
     */
    val isConsentVisible = ObservableBoolean(false).apply {
        this.onValueChanged {
            consentStateUpdater()
            flixAnalytics.trackConsentScreenView()
        }
    }
    val consentEvents = ObservableInt()

    fun onChildrenConsentChanged(childrenConsentChecked: Boolean) {
        setChildrenConsent(childrenConsentChecked)
        // Visibility ignores the checkbox: it is true only when consent is needed and
        // hasChildrenConsentGiven was false at construction, so a true flag keeps the row hidden.
        isConsentVisible.set(isChildrenConsentNeeded() && !hasChildrenConsentGiven)
    }

}
