// Stands in for an outside library's listener registry (its obfuscated classes), under the names the
// sources give them: the entries registered under each key.
package registry

class Registry {
    @JvmField
    val entries = HashMap<String, Any?>()
}

/** One registered entry. */
class Entry(@JvmField val value: Any?)
