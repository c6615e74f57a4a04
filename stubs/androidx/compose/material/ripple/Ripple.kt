// Stands in for Compose Material's ripple (androidx.compose.material:material-ripple), which no registry
// serves at the versions tried and which Material 3's clickable components (Checkbox, TextButton ...)
// draw their press feedback with: a plain node that tints its bounds while pressed.
package androidx.compose.material.ripple

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.launch

/** The alpha of the ripple's colour in each interaction state. */
class RippleAlpha(
    val draggedAlpha: Float,
    val focusedAlpha: Float,
    val hoveredAlpha: Float,
    val pressedAlpha: Float,
) {
    override fun equals(other: Any?): Boolean = other is RippleAlpha && draggedAlpha == other.draggedAlpha &&
        focusedAlpha == other.focusedAlpha && hoveredAlpha == other.hoveredAlpha && pressedAlpha == other.pressedAlpha

    override fun hashCode(): Int =
        ((draggedAlpha.hashCode() * 31 + focusedAlpha.hashCode()) * 31 + hoveredAlpha.hashCode()) * 31 + pressedAlpha.hashCode()
}

/** The ripple node of a clickable: while [interactionSource] holds a press, its bounds are tinted with [color]. */
fun createRippleModifierNode(
    interactionSource: InteractionSource,
    bounded: Boolean,
    radius: Dp,
    color: ColorProducer,
    rippleAlpha: () -> RippleAlpha,
): DelegatableNode = PressTintNode(interactionSource, color, rippleAlpha)

private class PressTintNode(
    private val interactionSource: InteractionSource,
    private val color: ColorProducer,
    private val rippleAlpha: () -> RippleAlpha,
) : Modifier.Node(), DrawModifierNode {
    private val presses = ArrayList<PressInteraction.Press>()

    override fun onAttach() {
        coroutineScope.launch {
            interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is PressInteraction.Press -> presses.add(interaction)
                    is PressInteraction.Release -> presses.remove(interaction.press)
                    is PressInteraction.Cancel -> presses.remove(interaction.press)
                }
                invalidateDraw()
            }
        }
    }

    override fun ContentDrawScope.draw() {
        drawContent()
        if (presses.isNotEmpty()) drawRect(color().copy(alpha = rippleAlpha().pressedAlpha))
    }
}
