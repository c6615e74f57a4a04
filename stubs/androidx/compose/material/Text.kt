// Stands in for androidx.compose.material (Material 2 for Compose), which no registry serves.
// Plain Text on foundation's BasicText, with only the parameters the app's callers pass.
package androidx.compose.material

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

/** The color of text and icons that are given none; a bar sets it for what it holds. */
internal val LocalContentColor = compositionLocalOf { Color.Black }

@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = TextStyle.Default,
) {
    // The color given wins; else the style's; else the content color (black unless a bar sets it).
    val textColor = when {
        color != Color.Unspecified -> color
        style.color != Color.Unspecified -> style.color
        else -> LocalContentColor.current
    }
    val merged = style.merge(
        TextStyle(
            color = textColor,
            fontWeight = fontWeight,
            textAlign = textAlign ?: TextAlign.Unspecified,
        )
    )
    BasicText(text = text, modifier = modifier, style = merged, overflow = overflow, maxLines = maxLines)
}
