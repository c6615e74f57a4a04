// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources:
// its persistence manager (l_2), whose [l_2.c] holds the loaded workspace, and an answer attribute (h_2),
// under the obfuscated names the merged sources give them.
package app.yc

import com.talsano.surveys.entities.survey.Workspace

class l_2 {
    @JvmField val c: WorkspaceState = WorkspaceState()

    /** The loaded workspace, [c] null until one is loaded. */
    class WorkspaceState {
        @JvmField var c: Workspace? = null
    }
}

/** An attribute sent with an answer. */
class h_2(@JvmField val value: String?)
