package emoji

import android.text.TextPaint

/** Asks [paint] whether the font it uses draws an emoji itself. */
class GlyphChecker(@JvmField val paint: TextPaint) {
    companion object {
        /** One builder per thread for the emoji's text, cleared before each use. */
        @JvmField
        val textBuilder = ThreadLocal<StringBuilder>()
    }
}
