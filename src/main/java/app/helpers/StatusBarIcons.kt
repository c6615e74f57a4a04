package app.helpers

import android.view.Window
import androidx.core.view.WindowCompat

/** Sets whether the status bar draws dark icons for a light background (isLight) or light icons. */
fun setLightStatusBarIcons(window: Window, isLight: Boolean) {
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isLight
}
