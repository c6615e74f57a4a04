/*
 * A data record holding a name and whether it was mediated.
 */
package consent3

internal data class AdjustMediationResult(
    val name: String,
    val mediated: Boolean
)
