/*
 * Pairs nullable content description texts for a filled and an empty field.
 */
package search.navigation

data class InputFieldContentDescription(
    val filled: String?,
    val empty: String?
)
