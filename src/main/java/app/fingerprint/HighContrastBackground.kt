package app.fingerprint

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.provider.Settings
import android.widget.EditText

/**
 * With the system's high-contrast text on, an input field gets an opaque white background with a
 * black outline, so its text stays readable over any sheet colour; otherwise it keeps its own.
 */
fun EditText.setupTextInputBackgroundForHighContrast() {
    val highContrast = Settings.Secure.getInt(context.contentResolver, "high_text_contrast_enabled", 0) == 1
    if (!highContrast) return
    val density = resources.displayMetrics.density
    background = GradientDrawable().apply {
        setColor(Color.WHITE)
        setStroke((1 * density).toInt().coerceAtLeast(1), Color.BLACK)
        cornerRadius = 4 * density
    }
}
