/*
 * Holds a required href and rel string pair for one link.
 */
package search.result

data class Link(
    val href: String,
    val rel: String,
)
