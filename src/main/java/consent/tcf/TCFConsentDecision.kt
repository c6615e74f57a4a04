/*
 * Mutable consent decision keyed by an integer id, with nullable consent and legitimate-interest
 * flags.
 */
package consent.tcf

data class TCFConsentDecision(
    override var consent: Boolean?,
    override var id: Int,
    override var legitimateInterestConsent: Boolean?,
) : ConsentDecision
