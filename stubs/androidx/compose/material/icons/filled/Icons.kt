// Stands in for androidx.compose.material.icons.filled (Material icons for Compose), which no
// registry serves at the Material 2 coordinates. Each icon is a simple filled 24 x 24 shape.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private fun filledIcon(name: String, shape: androidx.compose.ui.graphics.vector.PathBuilder.() -> Unit): ImageVector =
    ImageVector.Builder(name = name, defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f)
        .path(fill = SolidColor(Color.Black), pathBuilder = shape)
        .build()

private var arrowBack: ImageVector? = null

/** A left-pointing arrow: head and shaft. */
val Icons.Filled.ArrowBack: ImageVector
    get() = arrowBack ?: filledIcon("Filled.ArrowBack") {
        moveTo(20f, 11f)
        horizontalLineTo(7.83f)
        lineToRelative(5.59f, -5.59f)
        lineTo(12f, 4f)
        lineToRelative(-8f, 8f)
        lineToRelative(8f, 8f)
        lineToRelative(1.41f, -1.41f)
        lineTo(7.83f, 13f)
        horizontalLineTo(20f)
        close()
    }.also { arrowBack = it }

private var warning: ImageVector? = null

/** A warning triangle. */
val Icons.Filled.Warning: ImageVector
    get() = warning ?: filledIcon("Filled.Warning") {
        moveTo(1f, 21f)
        horizontalLineTo(23f)
        lineTo(12f, 2f)
        close()
    }.also { warning = it }
