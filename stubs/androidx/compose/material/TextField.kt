// Stands in for androidx.compose.material (Material 2 for Compose), which no registry serves.
// OutlinedTextField on foundation's BasicTextField: label above, bordered field with
// placeholder and icons, red border when in error.
package androidx.compose.material

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/** The colors of a text field (only the one the app sets can be changed). */
class TextFieldColors(
    val unfocusedLabelColor: Color,
    val textColor: Color = Color.Black,
    val borderColor: Color = Color.Black.copy(alpha = 0.38f),
    val errorColor: Color = Color(0xFFB00020),
)

object TextFieldDefaults {
    /**
     * Only the unfocused label colour can be set here; the text, border and error colours stay at
     * their fixed defaults, unlike Material, whose function takes every colour (focused border,
     * cursor, background and others).
     */
    fun outlinedTextFieldColors(
        unfocusedLabelColor: Color = Color.Black.copy(alpha = 0.6f),
    ): TextFieldColors = TextFieldColors(unfocusedLabelColor = unfocusedLabelColor)
}

@Composable
fun OutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = TextStyle.Default,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(),
) {
    // The text colour ignores enabled here, unlike Material, which switches to its disabled text
    // colour when the field is disabled.
    val style = if (textStyle.color == Color.Unspecified) textStyle.copy(color = colors.textColor) else textStyle
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = style,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = if (singleLine) 1 else maxLines,
        visualTransformation = visualTransformation,
        decorationBox = { innerTextField ->
            Column {
                if (label != null) {
                    val labelColor = if (isError) colors.errorColor else colors.unfocusedLabelColor
                    CompositionLocalProvider(LocalContentColor provides labelColor) {
                        Box(Modifier.padding(bottom = 4.dp)) { label() }
                    }
                }
                // Focus is not tracked here, so the border keeps its unfocused colour and width,
                // unlike Material, which draws a thicker border in the focused colour; the label
                // sits above the border instead of inside it.
                Row(
                    modifier = Modifier
                        .defaultMinSize(minHeight = 56.dp)
                        .border(
                            width = if (isError) 2.dp else 1.dp,
                            color = if (isError) colors.errorColor else colors.borderColor,
                            shape = RoundedCornerShape(4.dp),
                        )
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (leadingIcon != null) {
                        Box(Modifier.padding(end = 8.dp)) { leadingIcon() }
                    }
                    Box(Modifier.weight(1f).padding(vertical = 16.dp)) {
                        if (value.isEmpty() && placeholder != null) {
                            CompositionLocalProvider(LocalContentColor provides colors.unfocusedLabelColor) {
                                placeholder()
                            }
                        }
                        innerTextField()
                    }
                    if (trailingIcon != null) {
                        val iconColor = if (isError) colors.errorColor else colors.unfocusedLabelColor
                        CompositionLocalProvider(LocalContentColor provides iconColor) {
                            Box(Modifier.padding(start = 8.dp)) { trailingIcon() }
                        }
                    }
                }
            }
        },
    )
}
