// Stands in for an SDK's store of experiment assignments (not served) under the name the sources
// give it: app.dispatch2.CallbackDispatcher copies its snapshot into a map.
package experiments

/** The experiments the device takes part in, each key with its variant. */
class ExperimentStore {
    private val assignments = LinkedHashMap<String, String>()

    fun snapshot(): Snapshot = Snapshot(LinkedHashMap(assignments))

    class Snapshot(private val values: Map<String, String>) {
        fun asMap(): Map<String, String> = values
    }
}
