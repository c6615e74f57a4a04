package consent6

import app.passenger3.Consent as ConsentData

/**
 * Creates the row of one explicit consent (ConsentItemUiModel) with its linkified label; the
 * callback it is given is told each change of the row's checkbox.
 */
class ConsentItemUiModelFactory(
    private val getFormattedConsentLabel: ConsentLabelFormatter,
) {
    operator fun invoke(
        consent: ConsentData,
        checked: Boolean,
        onChecked: (ConsentData, Boolean) -> Unit,
    ): ConsentItemUiModel = ConsentItemUiModel(getFormattedConsentLabel, consent, checked, onChecked)
}
