package app.model

import java.util.TreeSet

/**
 * The vendor ids that one publisher restriction applies to, in ascending order.
 */
class VendorIdSet {
    val ids: TreeSet<Int> = TreeSet()
}
