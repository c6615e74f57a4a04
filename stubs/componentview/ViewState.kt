// Stands in for the Adyen checkout SDK's component view state (not served) under the name the sources
// give it: clicks.collectViewState refreshes the component view's delegate when the state is ACTIVE.
package componentview

enum class ViewState {
    ACTIVE,
}
