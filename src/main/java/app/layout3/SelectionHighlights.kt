/*
 * Turns the link annotations of an annotated string into clickable boxes whose look follows hover,
 * focus and press. The constructor derives currentLayout by laying each link's base style over its
 * range, and Content walks that string's link ranges. For each non-empty range, Content clips a
 * box to the range's path, but only when selectionState holds a layout of the same text. It
 * attaches hover, icon and click modifiers, and for styled links it collects interactions into a
 * remembered state. It then passes the resulting flags and styles to HighlightItems, which re-runs
 * a keyed effect whenever any of them change.
 */
package app.layout3

import android.graphics.Matrix
import androidx.compose.foundation.a_2
import app.actions.Action2
import app.box.BoxHolder
import app.callbacks.TaggedHolder2
import app.coroutines.TaskScope
import app.draw.ModifierBridge
import app.geometry.Offsets
import app.graphics.AndroidPathWrapper
import search.navigation.InputFieldClearAction
import app.modifier.Modifier
import app.modifier.ModifierChain
import app.platform.CompositionLocals
import app.pointer.ModifierLayout
import app.ranges.FaDraw
import app.restart.ContentRestart
import app.dispatch2.ComposeDispatcher
import app.runtime.Composer
import app.runtime.ComposerDefaults
import app.runtime.ComposerImpl
import app.runtime.Preconditions
import app.saveable.HighlightRestart
import app.state.ColorBlend
import androidx.compose.ui.text.AnnotatedString
import app.text.AnnotationBuilder
import app.text.LayoutResult
import androidx.compose.ui.text.LinkAnnotation
import app.delegate.TripUtils

class SelectionHighlights(text: AnnotatedString) {
    val textLayout = text
    /**
     * Read in Content and used only when its input text equals currentLayout; any other value, or
     * null, leaves the boxes unclipped.
     */
    val selectionState = Preconditions.stateOf<LayoutResult?>(null, ComposeDispatcher.policy)
    var currentLayout: AnnotatedString

    init {
        val builder = AnnotationBuilder(text)
        // Every annotation here is cast to LinkAnnotation, so any other annotation type in the
        // text throws ClassCastException.
        val ranges = text.annotations(text.text.length)
        val size = ranges.size
        for (index in 0 until size) {
            val range = ranges[index]
            val styles = (range.item as LinkAnnotation).styles()
            if (styles != null) {
                val style = styles.style
                if (style != null) {
                    builder.addStyle(style, range.start, range.end)
                }
            }
        }
        // Content iterates this styled copy, not textLayout, so the ranges it sees are those of
        // the built string.
        this.currentLayout = builder.build()
    }

    val cache = ColorBlend()

    fun Content(composer: Composer, changed: Int) {
        val impl = composer as ComposerImpl
        impl.startRestart(1154651354)
        // Bits 1 to 2 of changed describe the receiver: when the caller left them at 0, the
        // composer compares this and records 4 for changed or 2 for unchanged.
        val dirty = if ((changed and 6) == 0) {
            (if (impl.changed(this)) 4 else 2) or changed
        } else {
            changed
        }
        // Skips only when the receiver is marked unchanged (2), the low force bit is clear and the
        // composer allows skipping.
        if ((dirty and 3) == 2 && impl.isSkipping()) {
            impl.skipGroup()
        } else {
            val density = impl.read(CompositionLocals.LocalDensity)
            val layout = currentLayout
            val ranges = layout.annotations(layout.text.length)
            val size = ranges.size
            for (index in 0 until size) {
                val range = ranges[index]
                val start = range.start
                val end = range.end
                // Empty ranges still open and close a replace group with their own key, so that
                // group positions stay aligned between recompositions.
                if (start != end) {
                    impl.startReplace(1383573569)
                    val current = currentLayout
                    val state = selectionState
                    val result = state.value
                    val resultText = result?.input?.text
                    val sameText = current == resultText
                    // A layout computed for different text is treated as absent rather than used
                    // with mismatched offsets.
                    val layoutResult = if (sameText) state.value else null
                    val rangePath: AndroidPathWrapper?
                    if (layoutResult != null) {
                        rangePath = layoutResult.pathForRange(start, end)
                        val startBox = layoutResult.boundingBox(start)
                        // end - 1 is the last character of the range; the check on start != end
                        // keeps it from going below start.
                        val endBox = layoutResult.boundingBox(end - 1)
                        // XOR with both sign bits negates the two packed coordinates
                        val shift = TripUtils.packFloats(
                            if (layoutResult.lineForOffset(start) == layoutResult.lineForOffset(end)) Math.min(
                                endBox.left,
                                startBox.left
                            ) else 0f, startBox.top
                        ) xor -0x7FFFFFFF80000000L
                        // The path's matrix is created the first time and reset on later passes,
                        // so translations do not accumulate across recompositions.
                        val matrix = rangePath.matrix
                        if (matrix == null) {
                            rangePath.matrix = Matrix()
                        } else {
                            matrix.reset()
                        }
                        val translation = rangePath.matrix!!
                        // With a start box at left 40, top 20 and an end box at left 90 on the
                        // same line, the translation is (-40, -20), moving the range outline so
                        // its corner sits at the box origin.
                        translation.setTranslate(Offsets.x(shift), Offsets.y(shift))
                        val transform = rangePath.matrix!!
                        rangePath.path.transform(transform)
                    } else {
                        rangePath = null
                    }
                    // TaggedHolder with kind 0 acts as a Shape whose outline is this path,
                    // whatever size the box gets.
                    val shape = rangePath?.let { TaggedHolder(0, it) }
                    var modifier: ModifierChain = Modifier.Empty
                    if (shape != null) {
                        val clipped = ModifierBridge.clipTo(modifier, shape)
                        if (clipped != null) {
                            modifier = clipped
                        }
                    }
                    // One interaction source per range group, created on first composition and
                    // reused after; the hover modifier, the click modifier and the highlight
                    // effect all share it.
                    var remembered: Any? = impl.rememberedValue()
                    if (remembered == ComposerDefaults.Empty) {
                        remembered = InputFieldClearAction()
                        impl.updateRemembered(remembered)
                    }
                    val interactionSource = remembered as InputFieldClearAction
                    val hoverModifier = a_2.f(modifier.then(RangeModifier(FaDraw(start, end, this))), interactionSource)
                    val iconModifier = ModifierLayout.withIcon(hoverModifier, ModifierLayout.defaultIcon)
                    // The click action is rebuilt when the receiver, the range or the density
                    // changes, so it never acts on a stale range or density.
                    val invalid = impl.changed(this) or impl.changedValue(range) or impl.changed(density)
                    var onClick = impl.rememberedValue()
                    if (invalid || onClick == ComposerDefaults.Empty) {
                        onClick = Action2(this, range, density, 12)
                        impl.updateRemembered(onClick)
                    }
                    BoxHolder.content(a_2.e(iconModifier, interactionSource, (onClick as () -> Unit)), impl, 0)
                    val annotation = range.item as LinkAnnotation
                    val styles = annotation.styles()
                    // Interaction tracking is set up only for links that have at least one of the
                    // four styles; other links get an empty replace group.
                    if (styles != null && (styles.style != null || styles.focusedStyle != null || styles.hoveredStyle != null || styles.pressedStyle != null)) {
                        impl.startReplace(1384317910)
                        var rememberedState = impl.rememberedValue()
                        if (rememberedState == ComposerDefaults.Empty) {
                            rememberedState = ScrollDispatchLambda2()
                            impl.updateRemembered(rememberedState)
                        }
                        val highlightState = rememberedState as ScrollDispatchLambda2
                        var effect = impl.rememberedValue()
                        if (effect == ComposerDefaults.Empty) {
                            effect = StateSuspendAction(highlightState, interactionSource)
                            impl.updateRemembered(effect)
                        }
                        // The effect is keyed on the interaction source, so it restarts only if
                        // that source changes; it feeds interactions into highlightState.
                        Preconditions.DisposableEffect(effect as suspend (TaskScope) -> Unit, interactionSource, impl)
                        // As read here, flag bit 1 means hovered, 2 focused and 4 pressed; for
                        // example, flags 5 yields hovered and pressed but not focused.
                        val focused = (highlightState.flags.get() and 2) != 0
                        val flags = highlightState.flags
                        val hovered = (flags.get() and 1) != 0
                        val pressed = (flags.get() and 4) != 0
                        val styles1 = annotation.styles()
                        val style = styles1?.style
                        val styles2 = annotation.styles()
                        val focusedStyle = styles2?.focusedStyle
                        val styles3 = annotation.styles()
                        val hoveredStyle = styles3?.hoveredStyle
                        val styles4 = annotation.styles()
                        val pressedStyle = styles4?.pressedStyle
                        // These seven values are HighlightItems' keys; a change in any of them
                        // marks its effect for re-running.
                        val keys = arrayOf<Any?>(focused, hovered, pressed, style, focusedStyle, hoveredStyle, pressedStyle)

                        val invalidStyles = (impl.changed(this)) or (impl.changedValue(range))
                        var applyStyles = impl.rememberedValue()
                        if (invalidStyles || applyStyles == ComposerDefaults.Empty) {
                            applyStyles = TaggedHolder2(this, range, highlightState, 20)
                            impl.updateRemembered(applyStyles)
                        }
                        // Shifting dirty left by 6 and masking with 0x380 moves Content's receiver
                        // bits 1 to 3 into bits 7 to 9, where HighlightItems expects the
                        // receiver's state.
                        HighlightItems(keys, applyStyles as Function1<*, *>, impl, dirty shl 6 and 0x380)
                        impl.endGroup(false)
                    } else {
                        impl.startReplace(1386186094)
                        impl.endGroup(false)
                    }
                    impl.endGroup(false)
                } else {
                    impl.startReplace(1386199982)
                    impl.endGroup(false)
                }
            }
        }
        // When recomposition is needed, the restart scope calls Content again with the same
        // changed flags.
        val scope = impl.endRestart()
        if (scope != null) {
            scope.updateBlock = ContentRestart(changed, 6, this)
        }
    }

    fun HighlightItems(keys: Array<Any?>, effect: Function1<*, *>, composer: Composer, changed: Int) {
        val impl = composer as ComposerImpl
        impl.startRestart(-2083052099)
        // Bits 4 to 5 describe the effect: 32 means changed, 16 unchanged.
        var dirty = if ((changed and 0x30) == 0) {
            (if (impl.changed(effect)) 32 else 16) or changed
        } else {
            changed
        }
        // Bits 7 to 8 describe the receiver: 256 means changed, 128 unchanged.
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (impl.changed(this)) 256 else 128)
        }
        // The keys are compared inside a keyed group sized by their count, so arrays of different
        // length do not misalign slots; any changed key sets 4.
        impl.startKeyedGroup(-416694679, 0, keys.size, null)
        for (key in keys) {
            dirty = dirty or (if (impl.changed(key)) 4 else 0)
        }
        impl.endGroup(false)
        // If no key changed, the keys slot is marked as unchanged (2).
        if ((dirty and 0xe) == 0) {
            dirty = dirty or 2
        }
        // Mask 0x93 tests the force bit plus the keys, effect and receiver slots; 146 is 128 + 16
        // + 2, meaning all three are unchanged and nothing is forced.
        if ((dirty and 0x93) == 146 && impl.isSkipping()) {
            impl.skipGroup()
        } else {
            // The effect leads the keys, so a new effect restarts the keyed effect just as a
            // changed key does.
            val allKeys = arrayOf<Any?>(effect, *keys)
            // The disposable wrapper is rebuilt when the receiver changed or the effect slot reads
            // exactly 32.
            val invalid = (impl.changed(this)) or ((dirty and 0x70) == 32)
            var disposable = impl.rememberedValue()
            if (invalid || disposable == ComposerDefaults.Empty) {
                disposable = ValueRef(this, effect, 1)
                impl.updateRemembered(disposable)
            }
            Preconditions.keyedEffect(allKeys, disposable as Function1<*, *>, impl)
        }
        val scope = impl.endRestart()
        if (scope != null) {
            // The restart scope re-runs HighlightItems with the same keys, effect and flags.
            scope.updateBlock = HighlightRestart(this, keys, effect, changed, 6)
        }
    }
}
