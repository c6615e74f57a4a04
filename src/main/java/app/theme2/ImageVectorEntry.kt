/*
 * Pairs an ImageVector with an Int of configuration flags; equality compares both.
 */
package app.theme2

import androidx.compose.ui.graphics.vector.ImageVector

data class ImageVectorEntry(val imageVector: ImageVector, val configFlags: Int)
