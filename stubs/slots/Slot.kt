// Stands in for the Adyen 3DS2 SDK's compiled Compose slot (no registry serves the SDK), under the name
// atd.a.SharedHelpers gives it: a slot's kind and its value.
package slots

class Slot(@JvmField val kind: Int, @JvmField val value: Any?)
