package app.layout3

/**
 * Holds the keyboard actions, the focus manager and the software keyboard controller of a text
 * field.
 */
class KeyboardActionsHolder(@JvmField val keyboardController: d1.SoftwareKeyboardController?) {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var keyboardActions: KeyboardActions

    @JvmField
    var focusManager: J0.FocusManager? = null
}
