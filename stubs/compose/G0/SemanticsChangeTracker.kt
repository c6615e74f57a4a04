// Stands in for Compose UI's content-capture manager of the version the app was built with (internal
// to the ui library, and reshaped in the one the build has), under the names the sources give it. The
// check for semantics changes that the app posts (app.payment.adyen.SwitchRunnable, case 6) runs
// through it. Content capture reports to the system's content-capture service through a session;
// this host has no such service, so no session is ever opened and the manager stays disabled.
package G0

import d1.SemanticsNodeCopy
import d1.SemanticsNodeData
import d1.SemanticsNodeHolder
import d1.SemanticsNodeMap

/** The semantics tree of a composition: [a] gives its root. */
class SemanticsOwner(@JvmField var root: SemanticsNodeData) {
    fun a(): SemanticsNodeData = root
}

/** The compose view whose semantics are captured; [x] measures and lays out what is pending. */
class ComposeSemanticsView(@JvmField val semanticsOwner: SemanticsOwner) {
    @JvmField var layoutPasses = 0

    fun x(sendPointerUpdate: Boolean) {
        layoutPasses++
    }
}

class SemanticsChangeTracker(@JvmField val view: ComposeSemanticsView) {
    /** The session of the content-capture service; null while none is open. */
    @JvmField var session: MutableList<Pair<Int, String>>? = null
    @JvmField var previousSemanticsRoot: SemanticsNodeCopy =
        SemanticsNodeCopy(view.semanticsOwner.a(), SemanticsNodeMap())
    @JvmField val previousSemanticsNodes = SemanticsNodeMap()
    /** Whether a change check is posted and has not run yet. */
    @JvmField var pendingCheck = false

    fun isEnabled(): Boolean = session != null

    /** The nodes of the current tree by id. */
    fun currentSemanticsNodes(): SemanticsNodeMap {
        val nodes = SemanticsNodeMap()
        fun add(node: SemanticsNodeData) {
            nodes[node.id] = SemanticsNodeHolder(node)
            node.children.forEach { add(it) }
        }
        add(view.semanticsOwner.a())
        return nodes
    }

    /** Reports the nodes that appeared under [node] since [previous]. */
    fun sendStructureChanges(node: SemanticsNodeData, previous: SemanticsNodeCopy) {
        node.children.filter { it.id !in previous.children }.forEach { child ->
            session?.add(child.id to "appeared")
        }
    }

    /** Reports the nodes under [node] whose children changed since [previous]. */
    fun sendContentChanges(node: SemanticsNodeData, previous: SemanticsNodeCopy) {
        if (node.children.map { it.id }.toSet() != previous.children) {
            session?.add(node.id to "children changed")
        }
    }

    /** Reports that node [id] now shows [text]. */
    fun notifyTextChanged(id: Int, text: String) {
        session?.add(id to text)
    }
}
