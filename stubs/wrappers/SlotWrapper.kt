// Stands in for the Adyen 3DS2 SDK's compiled Compose slot content (no registry serves the SDK), under
// the name atd.a.SharedHelpers gives it: the content that fills a slot of the given kind.
package wrappers

import runtime.ComposableLambda

class SlotWrapper(@JvmField val kind: Int, @JvmField val content: ComposableLambda)
