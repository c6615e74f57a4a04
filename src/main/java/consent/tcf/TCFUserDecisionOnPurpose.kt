/*
 * Immutable per-purpose decision with an id and two nullable flags, typed as both decision
 * interfaces.
 */
package consent.tcf

data class TCFUserDecisionOnPurpose(
    override val id: Int,
    override val consent: Boolean?,
    override val legitimateInterestConsent: Boolean?,
) : TCFUserDecision, ConsentDecision
