/*
 * Orders focus bindings so that eligible ones come before ineligible ones, and then by the
 * placement order of the first differing ancestors of their layout nodes.
 */
package app.compose.focus

import java.util.Comparator
import tree.NodeLookup
import tree.TreeNode

object FocusModifierComparator : Comparator<ExpandableTextBinding> {

    override fun compare(node1: ExpandableTextBinding, node2: ExpandableTextBinding): Int = when {
        // If either side is ineligible, the eligible one sorts first, and two ineligible bindings
        // compare equal.
        !FocusNavigation.isEligible(node1) || !FocusNavigation.isEligible(node2) ->
            when {
                FocusNavigation.isEligible(node1) -> -1
                FocusNavigation.isEligible(node2) -> 1
                else -> 0
            }
        else -> {
            val parents1 = NodeLookup.layoutNodeOf(node1)
            val parents2 = NodeLookup.layoutNodeOf(node2)
            when {
                // Bindings on the same layout node compare equal.
                parents1 == parents2 -> 0
                else -> {
                    // Ancestor chains ordered from the root down to the node
                    val trace1 = ArrayList<TreeNode>()
                    var current1: TreeNode? = parents1
                    while (current1 != null) {
                        trace1.add(0, current1)
                        current1 = current1.parent()
                    }
                    val trace2 = ArrayList<TreeNode>()
                    var current2: TreeNode? = parents2
                    while (current2 != null) {
                        trace2.add(0, current2)
                        current2 = current2.parent()
                    }

                    // Walks both chains depth by depth from the root, and the first pair of
                    // differing ancestors decides the order through placeOrder.
                    for (i in 0..minOf(trace1.size - 1, trace2.size - 1)) {
                        if (trace1[i] != trace2[i]) {
                            return trace1[i].placeOrder().compareTo(trace2[i].placeOrder())
                        }
                    }
                    // Reached only when no depth within the shorter chain differs.
                    error("Could not find a common ancestor between the two FocusModifiers.")
                }
            }
        }
    }
}
