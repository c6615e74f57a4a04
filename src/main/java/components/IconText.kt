package components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * [text] after the drawable [icon], in one row; the icon is tinted with [tint] and read out as
 * [contentDescription] (none when null).
 */
@Composable
fun IconText(
    text: String,
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    contentDescription: String?,
    tint: Color = Color.Unspecified,
) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(painterResource(icon), contentDescription, tint = tint)
        Text(text)
    }
}
