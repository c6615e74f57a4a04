/*
 * Holds a carrier name plus from and to strings, all non-null.
 */
package search.result

data class Carrier(
    val name: String,
    val from: String,
    val to: String,
)
