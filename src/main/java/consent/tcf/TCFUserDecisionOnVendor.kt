/*
 * Immutable per-vendor decision with an id and nullable consent and legitimate-interest flags.
 */
package consent.tcf

data class TCFUserDecisionOnVendor(
    override val id: Int,
    override val consent: Boolean?,
    override val legitimateInterestConsent: Boolean?,
) : TCFUserDecision, ConsentDecision
