// Stands in for Compose UI's semantics snapshot internals of the version the app was built with (no
// longer public in the ui library the build has), under the names the sources give them: a node with
// its id, configuration and children, the node with its bounds as the owner hands it out, the copy
// kept for comparing with the next pass, and the open-addressing map of nodes by id.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package d1

import androidx.collection.MutableIntObjectMap
import androidx.compose.ui.semantics.SemanticsPropertyKey

/** A node's semantics properties, in the order they were set. */
class SemanticsNodeConfig(
    @JvmField val props: Map<SemanticsPropertyKey<*>, Any?> = emptyMap()
) : Iterable<Map.Entry<SemanticsPropertyKey<*>, Any?>> {
    override fun iterator(): Iterator<Map.Entry<SemanticsPropertyKey<*>, Any?>> = props.entries.iterator()
}

/** A semantics node: its id, configuration and children. */
class SemanticsNodeData(
    @JvmField val id: Int,
    @JvmField val config: SemanticsNodeConfig = SemanticsNodeConfig(),
    @JvmField val children: List<SemanticsNodeData> = emptyList()
)

/** A node as the semantics owner hands it out with its bounds on screen. */
class SemanticsNodeHolder(
    @JvmField val node: SemanticsNodeData,
    @JvmField val bounds: android.graphics.Rect = android.graphics.Rect()
)

/** A node's configuration and the ids of its children that are on screen, as of one pass. */
class SemanticsNodeCopy(node: SemanticsNodeData, currentNodes: SemanticsNodeMap) {
    @JvmField val config: SemanticsNodeConfig = node.config
    @JvmField val children: Set<Int> = node.children.map { it.id }.filter { currentNodes.contains(it) }.toSet()
}

/**
 * Nodes by id, on androidx.collection's open-addressing map: [metadata] holds a control byte a slot,
 * eight to a group, whose value is below 128 for a slot in use; [keys] and [values] the slots.
 */
class SemanticsNodeMap {
    private val map = MutableIntObjectMap<Any?>()

    val keys: IntArray get() = map.keys
    val values: Array<Any?> get() = map.values
    val metadata: LongArray get() = map.metadata
    val size: Int get() = map.size

    operator fun get(key: Int): Any? = map[key]
    operator fun set(key: Int, value: Any?) {
        map[key] = value
    }

    fun contains(key: Int): Boolean = map.containsKey(key)
    fun clear() = map.clear()
}
