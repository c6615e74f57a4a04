// Stands in for the Adyen 3DS2 SDK's UI customization values (no registry serves the SDK), under the
// names atd.a.SharedHelpers gives them: a colour as a packed long, and the provider that gives it.
package values

class ColorLongValue(@JvmField val value: Long)

fun interface ValueProvider {
    fun provide(): ColorLongValue
}
