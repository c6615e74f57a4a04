package app.layout3

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Holds the keyboard actions, the focus manager and the software keyboard controller of a text
 * field.
 */
class KeyboardActionsHolder(@JvmField val keyboardController: SoftwareKeyboardController?) {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var keyboardActions: KeyboardActions

    @JvmField
    var focusManager: FocusManager? = null
}
