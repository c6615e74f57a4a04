// Stands in for a Usercentrics SDK text callback (unidentified compiled code of com.usercentrics.*, which
// no registry serves), under the name the sources give it: a text handed to it goes on to [b] with no
// second value (app.layout3.DispatchLambda case 28).
package te

class a_2(@JvmField val b: Handler) {
    /** Takes a text and an optional second value. */
    fun interface Handler {
        fun d(text: String, extra: Any?)
    }
}
