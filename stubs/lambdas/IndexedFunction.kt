// Stands in for an outside SDK's lazy value of a holder (under the name the sources give it):
// app.core.misc.SessionLifecycleClient's storage holder (kind 3) reads it through lazy; [kind] names
// the value of [owner]. No value is known, so it is null.
package lambdas

class IndexedFunction(val kind: Int, val owner: Any?) : () -> Any? {
    override fun invoke(): Any? = null
}
