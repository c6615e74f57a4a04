package Y1

import android.util.TypedValue
import app.checkout.support.MultiActionHolder
import de.braberio.activity.MainActivity

/**
 * The splash screen set-up from Android 12 on, where the platform draws the splash screen itself:
 * only the theme the activity continues with after it is applied.
 */
class SplashThemeHolder31(private val activity: MainActivity) : MultiActionHolder(31, activity) {

    override fun applySplashTheme() {
        applyPostSplashTheme(activity.theme, TypedValue())
    }
}
