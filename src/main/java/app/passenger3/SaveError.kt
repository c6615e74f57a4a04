/*
 * SaveResult failure case; its toString text has the same form as LoadError's and UpdateError's.
 */
package app.passenger3

data class SaveError(val error: String) : SaveResult() {
    override fun toString() = "Error(error=$error)"
}
