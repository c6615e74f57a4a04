/*
 * Holds a required fee amount string and two optional abTestFlag strings.
 */
package search.result

data class GlobalPlatformFees(
    val feeAmount: String,
    val abTestFlag: String?,
    val abTestFlagValue: String?,
)
