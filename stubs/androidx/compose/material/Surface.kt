// Stands in for androidx.compose.material (Material 2 for Compose), which no registry serves.
// Surface, Card and Divider: plain boxes drawn with foundation's background.
package androidx.compose.material

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A box filled with [color] (white unless given), holding [content]. */
@Composable
fun Surface(
    modifier: Modifier = Modifier,
    color: Color = Color.White,
    content: @Composable () -> Unit,
) {
    Box(modifier = modifier.background(color), propagateMinConstraints = true) {
        content()
    }
}

/** A white box with rounded corners, holding [content]. */
@Composable
fun Card(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val shape = RoundedCornerShape(4.dp)
    Box(modifier = modifier.clip(shape).background(Color.White, shape)) {
        content()
    }
}

/** A 1 dp horizontal line in 12% black. */
@Composable
fun Divider(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxWidth().height(1.dp).background(Color.Black.copy(alpha = 0.12f)))
}
