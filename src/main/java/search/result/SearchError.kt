/*
 * A SearchResult variant holding one error string, printed as Error(error=...).
 */
package search.result

data class SearchError(val error: String) : SearchResult() {
    override fun toString(): String = "Error(error=$error)"
}
