/*
 * Destination carrying a close result code and optional data, with a readable string form.
 */
package app.checkout3

data class CloseResult(val resultType: Int, val data: String?) : Destination() {
    override fun toString(): String = "Close(resultType=$resultType, data=$data)"
}
