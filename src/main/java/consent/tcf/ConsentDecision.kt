package consent.tcf

/**
 * A TCF decision on one item by its id: the consent and the legitimate-interest consent, each
 * unset while null.
 */
interface ConsentDecision {
    val id: Int
    val consent: Boolean?
    val legitimateInterestConsent: Boolean?
}
