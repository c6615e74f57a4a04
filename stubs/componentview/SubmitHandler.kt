// Stands in for the Adyen checkout SDK's component view submit handler (not served) under the name the
// sources give it: clicks.ClickAction (kind 0) submits through it.
package componentview

fun interface SubmitHandler {
    fun submit()
}
