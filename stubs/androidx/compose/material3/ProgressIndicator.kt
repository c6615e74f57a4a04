// Stands in for Material 3 for Compose (androidx.compose.material3), which no registry serves: a plain
// circular progress indicator (an open ring in the given colour) on compose foundation's Canvas, with only
// the parameters the app's callers pass.
package androidx.compose.material3

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

@Composable
fun CircularProgressIndicator(modifier: Modifier = Modifier, color: Color) {
    Canvas(modifier.size(40.dp)) {
        drawArc(color, startAngle = -90f, sweepAngle = 270f, useCenter = false, style = Stroke(4.dp.toPx()))
    }
}
