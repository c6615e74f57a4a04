/*
 * Groups all decision lists; ad-tech providers reuse the vendor decision type rather than a type
 * of their own.
 */
package consent.tcf

data class TCFUserDecisions(
    val purposes: List<TCFUserDecisionOnPurpose>,
    val specialFeatures: List<TCFUserDecisionOnSpecialFeature>,
    val vendors: List<TCFUserDecisionOnVendor>,
    val adTechProviders: List<TCFUserDecisionOnVendor>,
)
