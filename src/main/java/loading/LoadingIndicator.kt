/*
 * Draws a loading ring centred in the space the caller gives.
 */
package loading

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/** Progress shown while content loads: a three-quarter ring in the middle of the space. */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    // fillMaxSize follows the caller's modifier, so the box fills the remaining space and centres
    // the canvas.
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Canvas(Modifier.size(40.dp)) {
            // -90 degrees is the top; a 270-degree clockwise sweep leaves the top-left quarter
            // open.
            drawArc(Color.Gray, startAngle = -90f, sweepAngle = 270f, useCenter = false, style = Stroke(width = 4.dp.toPx()))
        }
    }
}
