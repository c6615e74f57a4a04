package textfield

import com.google.android.material.textfield.TextInputLayout

/** Holds a form's text field; its edit text labels the field's neighbour for accessibility. */
class TextFieldHolder(val textInput: TextInputLayout)
