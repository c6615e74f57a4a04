package app.image

import android.widget.TextView

class TextViewPredicate {
    companion object {
        @JvmField
        val instance: (Any?) -> Boolean = { it is TextView }
    }
}
