/*
 * Builds one consent row: its id, a linkified label, and a checkbox state whose changes are
 * reported to onChecked together with the consent.
 */
package consent6

import android.text.Spanned
import androidx.databinding.ObservableBoolean
import app.passenger3.Consent as ConsentData
import observable.onValueChanged

class ConsentItemUiModel(
    getFormattedConsentLabel: ConsentLabelFormatter,
    consent: ConsentData,
    checked: Boolean,
    onChecked: (ConsentData, Boolean) -> Unit
) {
    val consentId: String = consent.uuid
    /**
     * A null consent label throws here.
     */
    val label: Spanned = getFormattedConsentLabel.safeUrlSpanParser.linkify(consent.label!!, true)
    val isChecked = ObservableBoolean(checked).apply {
        onValueChanged { value ->
            onChecked(consent, value)
        }
    }
}
