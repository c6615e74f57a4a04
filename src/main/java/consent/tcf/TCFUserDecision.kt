package consent.tcf

/**
 * A user's TCF decision on one item (purpose, special feature or vendor), named by its id.
 */
interface TCFUserDecision {
    val id: Int
    val consent: Boolean?
}
