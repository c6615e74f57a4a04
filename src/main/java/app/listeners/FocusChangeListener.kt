/*
 * Tints a text input's background when its focus changes, and validates the input when it loses
 * focus.
 */
package app.listeners

import android.view.View
import androidx.core.graphics.BlendModeCompat as FilterMode
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.widgets.MicroTalsanoTextInput
import androidx.core.graphics.BlendModeColorFilterCompat as BundleBuilder

/**
 * Listener that updates text input color when its focus changes.
 */
class FocusChangeListener(
    val colorScheme: MicroColorScheme,
    val textInput: MicroTalsanoTextInput,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // A focused input gets the scheme's answer color and an unfocused one gets color value 0,
        // applied through an SRC_IN blend filter.
        val color = if (hasFocus) colorScheme.getAnswer() else 0
        val filter = BundleBuilder.createBlendModeColorFilterCompat(color, FilterMode.SRC_IN)
        textInput.inputView.getBackground().setColorFilter(filter)
        // Validation on losing focus runs only when it is enabled.
        if (!hasFocus && textInput.validationEnabled) {
            textInput.validate()
        }
    }
}
