// Stands in for the Datadog SDK's feature-scope helpers (FeatureScope.withWriteContext), which no
// registry serves, under the name the sources give them (featureext.FeatureScopes). The stand-in's
// features hold no batch writer and no context, so nothing is handed to the callback.
package featureext

import N6.FeatureScope

object FeatureScopes {
    /** Runs [callback] with the SDK's context and an event writer of [scope]; none exist here. */
    @JvmStatic
    fun withWriteContext(scope: FeatureScope, callback: (Any?, Any?) -> Unit) {
    }
}
