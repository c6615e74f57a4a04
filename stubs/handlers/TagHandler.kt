// Stands in for the Adyen 3DS2 SDK's field handlers (no registry serves the SDK), under the name
// atd.a.SharedHelpers gives them: [kind] picks how a tagged field is read.
package handlers

class TagHandler(@JvmField val kind: Int)
