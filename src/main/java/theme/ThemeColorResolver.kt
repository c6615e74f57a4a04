package theme

import android.content.Context
import android.util.TypedValue
import app.resources4.StyleRes
import androidx.appcompat.view.ContextThemeWrapper as ThemedContext

class ThemeColorResolver(appContext: Context) {

    val themedContext: ThemedContext = ThemedContext(appContext, StyleRes.Theme_Flix_App)


    /** Resolves a color attribute against the app theme */
    fun resolveThemeColor(colorAttr: ThemeColorRole): Int {
        val typedValue = TypedValue()
        // resolveRefs true follows references to the final value; an unresolved attribute leaves
        // data at 0.
        themedContext.theme.resolveAttribute(colorAttr.value, typedValue, true)
        return typedValue.data
    }

    /** The list rows call the resolver as a function. */
    operator fun invoke(colorAttr: ThemeColorRole): Int = resolveThemeColor(colorAttr)
}
