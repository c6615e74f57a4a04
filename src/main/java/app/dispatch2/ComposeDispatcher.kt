/*
 * Adapts a two-argument lambda, which receives the composer and a changed value, to one of the
 * composable calls chosen by kind. Each call gets first, second and content cast to the types it
 * needs. Every explicit kind passes the constructed flags, with bit 1 set, through
 * ComposerUtils.updateChangedFlags; the changed argument is never read. Whatever the called
 * composable returns is discarded.
 */
package app.dispatch2

import composables.ComposableBlock
import containers.ContainerScope
import containers.Containers
import kotlin.jvm.internal.Lambda
import layout.LayoutState
import layout.Layouts
import lists.ItemProvider
import material.KeyedEffect
import material.Surfaces
import runtime.ComposerHandle
import runtime.ComposerUtils
import scaffold.ScaffoldState
import scaffold.Scaffolds
import selection.SelectionManager
import selection.Selections
import textfield.FieldState
import theme.BoxStyle
import theme.ShapeStyle
import app.reservation2.ElementModifier
import app.reservation2.Placement
import widgets.Boxes
import java.util.Arrays

/**
 * Composable callback taking the composer and the changed flags; it calls the composable
 * selected by [kind] with [first], [second] and [content].
 */
class ComposeDispatcher(
    val first: Any?,
    val second: Any?,
    val content: Function<*>?,
    val flags: Int,
    val kind: Int
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * Takes its parameters in the order content, second, first and fixes kind 9, which reaches the
     * fallback branch. There, second is passed ahead of first, and the 1 is ored after
     * updateChangedFlags rather than before.
     */
    constructor(content: ComposableBlock?, second: Any?, first: Any?, flags: Int) :
        this(first, second, content, flags, 9)

    override fun invoke(composer: Any?, changed: Any?): Any? {
        val composerHandle = composer as ComposerHandle
        when (kind) {
            // For example, flags 0x6 become 0x7 before updateChangedFlags sees them.
            0 -> (first as MapHolder).provide(second, content as ComposableBlock, composerHandle, ComposerUtils.updateChangedFlags(flags or 1))
            1 -> Containers.container(first as ContainerScope, second as ElementModifier, content as ComposableBlock, composerHandle, ComposerUtils.updateChangedFlags(flags or 1))
            2 -> Layouts.layout(first as LayoutState, second as ElementModifier, content as (Any?, Any?) -> Any?, composerHandle, ComposerUtils.updateChangedFlags(flags or 1))
            3 -> (first as ItemProvider).item(second, content as ComposableBlock, composerHandle, ComposerUtils.updateChangedFlags(flags or 1))
            4 -> Selections.container(first as FieldState, second as SelectionManager, content as ComposableBlock, composerHandle, ComposerUtils.updateChangedFlags(flags or 1))
            5 -> Surfaces.surface(first as ElementModifier, second as ShapeStyle, content as ComposableBlock, composerHandle, ComposerUtils.updateChangedFlags(flags or 1))
            // The keys array is passed as a copy
            6 -> (first as KeyedEffect).launch(
                Arrays.copyOf(second as Array<Any?>, (second as Array<Any?>).size),
                content as (Any?) -> Any?, composerHandle, ComposerUtils.updateChangedFlags(flags or 1)
            )
            7 -> Boxes.box(first as BoxStyle, second as Placement, content as ComposableBlock, composerHandle, ComposerUtils.updateChangedFlags(flags or 1))
            8 -> Scaffolds.scaffold(first as ScaffoldState, second as ElementModifier, content as (Any?, Any?, Any?) -> Any?, composerHandle, ComposerUtils.updateChangedFlags(flags or 1))
            else -> (content as ComposableBlock).call(second, first, composerHandle, ComposerUtils.updateChangedFlags(flags) or 1)
        }
        // Always returns Unit, whatever the called composable returned.
        return Unit
    }
}
