/*
 * SubmitResult success case with an optional hint, printed as Success(hint=...).
 */
package app.passenger3

data class SubmitSuccess(val hint: String?) : SubmitResult() {
    override fun toString() = "Success(hint=$hint)"
}
