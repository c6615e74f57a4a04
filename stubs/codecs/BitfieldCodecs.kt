// Stands in for an outside library's slide helper (unidentified compiled code, under the name the sources
// give it): [view] is moved by an offset, which AnimatorDispatcher's kind 7 resets at the end.
package codecs

import android.view.View

open class BitfieldCodecs(@JvmField val view: View) {
    fun setOffset(value: Float) {
        view.translationY = value
    }
}
