// Stands in for an outside element filter that app.hybrid.HybridTrackingConfig implements (the
// library it comes from is not named in the sources): whether an element is taken, and whether the
// filter is on. Only the members HybridTrackingConfig implements.
package filters

interface ElementFilter {
    fun accepts(element: elements.Element?): Boolean

    fun isEnabled(): Boolean
}
