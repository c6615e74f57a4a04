/*
 * A data record holding a name and a mediated flag, plus an optional template id, consent and
 * granular consent, all null by default.
 */
package consent3

internal data class ConsentApplyResult(
    val name: String,
    val mediated: Boolean,
    val templateId: String? = null,
    val consent: Boolean? = null,
    val granularConsent: MediationGranularConsent? = null
)
