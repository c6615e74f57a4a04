// Stands in for the consent SDK's (Usercentrics) UI theme, which no registry serves: the colours and the
// font that its views and the language popup are drawn with. Written from the project's callers.
package app.theme

import android.graphics.Typeface

class ThemeHolder(@JvmField val colors: Colors, @JvmField val fonts: Fonts) {
    /** A missing text or background colour leaves the view's default. */
    class Colors(@JvmField val textColor: Int?, @JvmField val backgroundColor: Int?, @JvmField val borderColor: Int)

    class Fonts(@JvmField val font: Typeface)
}
