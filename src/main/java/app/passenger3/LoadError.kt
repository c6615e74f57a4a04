/*
 * LoadResult failure case carrying an error string, printed as Error(error=...).
 */
package app.passenger3

data class LoadError(val error: String) : LoadResult() {
    override fun toString() = "Error(error=$error)"
}
