// Stands in for the Adyen 3DS2 SDK's compiled Compose content holders (no registry serves the SDK),
// under the names atd.a.SharedHelpers gives them: a composable block with its group key and whether
// it is tracked.
package runtime

class ComposableLambda(@JvmField val block: Any?, @JvmField val key: Int, @JvmField val tracked: Boolean)
