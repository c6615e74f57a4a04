// Stands in for the Adyen 3DS2 SDK's parsed-field entries (no registry serves the SDK), under the names
// atd.a.SharedHelpers gives them: a tagged span of the input and a named id.
package entries

import codec.Tag

class TaggedEntry(@JvmField val start: Int, @JvmField val length: Int, @JvmField val tag: Tag)

class NamedEntry(@JvmField val id: Int, @JvmField val name: String?)
