/*
 * Pairs one consent service with whether the user enabled it.
 */
package consent5

data class ConsentData(
    val service: ConsentService,
    val isEnabled: Boolean,
)
