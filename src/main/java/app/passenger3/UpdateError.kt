/*
 * UpdateResult failure case holding an error string, printed as Error(error=...).
 */
package app.passenger3

data class UpdateError(val error: String) : UpdateResult() {
    override fun toString() = "Error(error=$error)"
}
