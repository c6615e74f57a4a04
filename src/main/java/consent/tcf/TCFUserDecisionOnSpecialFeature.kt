/*
 * Mutable decision on a special feature, holding only an id and one nullable consent flag.
 */
package consent.tcf

data class TCFUserDecisionOnSpecialFeature(
    override var id: Int,
    override var consent: Boolean?,
) : TCFUserDecision
