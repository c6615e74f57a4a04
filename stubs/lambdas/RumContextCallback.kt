// Stands in for a callback of the Datadog SDK's RUM feature (the write-context lambda that
// featureext.FeatureScopes hands the SDK's context and event writer), which no registry serves.
// [kind] picks which event it writes for [owner]; with no writer here it writes nothing.
package lambdas

class RumContextCallback(val kind: Int, val owner: Any?) : (Any?, Any?) -> Unit {
    override fun invoke(context: Any?, writer: Any?) {
    }
}
