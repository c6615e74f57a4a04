/*
 * A three-argument composable body whose kind picks one of two jobs. Kind 0 takes a modifier and
 * returns it with a drawing block attached, or the plain E0.l_2.a. Any other kind lays out one
 * animated item around a content lambda. The four constructor values are cast differently for each
 * kind, so callers must pair each kind with matching arguments. Both jobs follow one pattern: a
 * value read from the composer with G() is rebuilt and handed to a0 only when it equals the marker
 * r0.k_2.a or when one of the h, f or g checks on its inputs returns true, so later passes reuse
 * it.
 */
@file:Suppress("UNCHECKED_CAST")

package app.layout3

import d1.Z0
import n0.L1_2
import n0.O1_2
import n0.P1_2
import n0.Q1_2
import java.util.ArrayList

class ContentLambda2(
    val state: Any?,
    val animState: Any?,
    val params: Any?,
    val sideEffect: Any?,
    val kind: Int
) : `as`.o_2 {
    override fun a(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val modifier = p1 as E0.o_2
                val composer = p2 as r0.o_2
                (p3 as Number).toInt()
                // The group opened with key -84507373 is closed by the p(false) just before the
                // return. Every inner branch opens one group of its own and closes it before then.
                composer.Q(-84507373)
                // The animation is built only on the pass that finds the marker, and it has no
                // inputs that could force a rebuild.
                var cachedAnimation = composer.G()
                val empty = r0.k_2.a
                if (cachedAnimation === empty) {
                    cachedAnimation = j0.n_2()
                    composer.a0(cachedAnimation)
                }
                val animation = cachedAnimation as j0.n_2
                val brush = state as L0.p_2
                // A brush counts as unspecified only when it is an L0.V_2 whose a equals 16L; any
                // other brush, of any class, passes.
                val brushSpecified = !(brush is L0.V_2 && brush.a == 16L)
                val result: E0.o_2
                // Drawing is set up only if all three checks hold: the Z0 read through
                // k(d1.i0_2.r) answers a(), fieldState.b() is true, and l1.P_2.b accepts the
                // selection while the brush is specified. If any check fails, the result falls
                // back to E0.l_2.a.
                if ((composer.k(d1.i0_2.r) as Z0).a()) {
                    val fieldState = animState as a0_2
                    if (fieldState.b()) {
                        val fieldValue = params as r1.D_2
                        val selection = fieldValue.b
                        if (l1.P_2.b(selection) && brushSpecified) {
                            composer.Q(808320157)
                            val selectionKey = l1.P_2(selection)
                            val animationChanged = composer.h(animation)
                            var blinkEffect = composer.G()
                            // The blink effect is rebuilt whenever h(animation) returns true. It
                            // is then passed, with the text and the selection key, to r0.d_2.g.
                            if (animationChanged || blinkEffect === empty) {
                                blinkEffect = o0(animation, null)
                                composer.a0(blinkEffect)
                            }
                            r0.d_2.g(fieldValue.a, selectionKey, blinkEffect as Function2<Any?, Any?, Any?>, composer)
                            val offsetMapping = sideEffect as r1.x_2
                            // The draw block depends on five inputs, so a change to the animation,
                            // offset mapping, field value, field state or brush rebuilds it. The
                            // infix or evaluates every check rather than stopping at the first
                            // true.
                            val drawChanged = composer.h(animation) or composer.h(offsetMapping) or
                                composer.f(fieldValue) or composer.h(fieldState)
                            val anyChanged = composer.f(brush) or drawChanged
                            var drawBlock = composer.G()
                            if (anyChanged || drawBlock === empty) {
                                val block = B1.c_2(animation, offsetMapping, fieldValue, fieldState, brush, 5)
                                composer.a0(block)
                                drawBlock = block
                            }
                            result = androidx.compose.ui.draw.a_2.c(modifier, drawBlock as Function1<Any?, Unit>)
                            composer.p(false)
                        } else {
                            // The three fallback branches share the group key 809534830 and all
                            // yield the same unmodified E0.l_2.a.
                            composer.Q(809534830)
                            composer.p(false)
                            result = E0.l_2.a
                        }
                    } else {
                        composer.Q(809534830)
                        composer.p(false)
                        result = E0.l_2.a
                    }
                } else {
                    composer.Q(809534830)
                    composer.p(false)
                    result = E0.l_2.a
                }
                composer.p(false)
                return result
            }
            else -> {
                val content = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as r0.o_2
                // changed holds bit flags. If bits 1 and 2 (mask 6) are both clear, 4 is added
                // when h(content) returns true and 2 otherwise.
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.h(content)) 4 else 2)
                }
                // Mask 0x13 keeps bits 0, 1 and 4, and the body is skipped through L() only when
                // exactly bits 1 and 4 are set and x() is true. For example, changed 16 with h
                // false becomes 18 and may skip, while changed 0 becomes 2 and always runs.
                if ((changed and 0x13) == 18 && composer.x()) {
                    composer.L()
                } else {
                    val current = animState as Q1_2
                    val item = state as Q1_2
                    val selected = item == current
                    // The selected item animates over 150 and every other item over 75.
                    val duration = if (selected) 150 else 75
                    val delay: Int
                    if (selected) {
                        // The delay counts the non-null entries. A selected item waits 75 unless
                        // exactly one entry is present, so [a, null] gives 0 and [a, b] gives 75.
                        // Unselected items never wait.
                        val entries = params as ArrayList<Any?>
                        val present = ArrayList<Any>(entries.size)
                        val size = entries.size
                        for (i in 0 until size) {
                            val entry = entries[i]
                            if (entry != null) {
                                present.add(entry)
                            }
                        }
                        delay = if (present.size != 1) 75 else 0
                    } else {
                        delay = 0
                    }
                    val alphaSpec = W.o0(duration, delay, W.z_2.b)
                    val onSelect = sideEffect as n0.E0_2
                    val clickChanged = composer.h(item) or composer.h(onSelect)
                    var onClick = composer.G()
                    val empty = r0.k_2.a
                    if (clickChanged || onClick === empty) {
                        onClick = g7.h_2(9, item, onSelect)
                        composer.a0(onClick)
                    }
                    val onClickAction = onClick as Function0<Unit>
                    var cachedAlpha = composer.G()
                    if (cachedAlpha === empty) {
                        // Starting values are set only on the first pass. Alpha begins at 1.0 for
                        // an unselected item and 0.0 for a selected one, and scale begins at 0.8
                        // when selected and 1.0 otherwise. Later passes keep the stored objects
                        // and rebuild only the O1_2 and P1_2 effects.
                        cachedAlpha = W.d_2.a(if (!selected) 1.0f else 0.0f)
                        composer.a0(cachedAlpha)
                    }
                    val alpha = cachedAlpha as W.c_2
                    val alphaChanged = composer.h(alpha) or composer.g(selected) or
                        composer.h(alphaSpec) or composer.f(onClickAction)
                    var alphaEffect = composer.G()
                    if (alphaChanged || alphaEffect === empty) {
                        alphaEffect = O1_2(alpha, selected, alphaSpec, onClickAction, null)
                        composer.a0(alphaEffect)
                    }
                    // selected is passed alongside the effect. The effect itself is rebuilt when
                    // alpha, selected, alphaSpec or the click action change.
                    r0.d_2.f(alphaEffect as Function2<Any?, Any?, Any?>, selected, composer)
                    val alphaState = alpha.c
                    val scaleSpec = W.o0(duration, delay, W.z_2.a)
                    var cachedScale = composer.G()
                    if (cachedScale === empty) {
                        cachedScale = W.d_2.a(if (selected) 0.8f else 1.0f)
                        composer.a0(cachedScale)
                    }
                    val scale = cachedScale as W.c_2
                    val scaleChanged = composer.h(scale) or composer.g(selected) or composer.h(scaleSpec)
                    var scaleEffect = composer.G()
                    if (scaleChanged || scaleEffect === empty) {
                        scaleEffect = P1_2(scale, selected, scaleSpec, null)
                        composer.a0(scaleEffect)
                    }
                    r0.d_2.f(scaleEffect as Function2<Any?, Any?, Any?>, selected, composer)
                    val scaleState = scale.c
                    // The current scale value fills the first two float arguments, and the alpha
                    // value follows them.
                    val layer = androidx.compose.ui.graphics.a_2.a(
                        E0.l_2.a,
                        (scaleState.b.value as Number).toFloat(),
                        (scaleState.b.value as Number).toFloat(),
                        (alphaState.b.value as Number).toFloat(),
                        0.0f,
                        null,
                        false,
                        131064
                    )
                    val itemChanged = composer.h(item)
                    var semantics = composer.G()
                    if (itemChanged || semantics === empty) {
                        semantics = L1_2(item, 0)
                        composer.a0(semantics)
                    }
                    val itemModifier = j1.k_2.a(layer, false, semantics as Function1<Any?, Unit>)
                    val measurePolicy = b0.n_2.e(E0.b_2.a, false)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = E0.a_2.d(itemModifier, composer)
                    val constructor = c1.j_2.b
                    // The node's parts are handed over in a fixed order before the content runs:
                    // measure policy to c1.j_2.f, then the local map to c1.j_2.e, then the key
                    // hash through c1.j_2.g when O is set or G() differs from it, and last the
                    // materialized modifier to c1.j_2.d. The O flag picks l(constructor) over
                    // d0().
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    r0.d_2.R(c1.j_2.f, measurePolicy, composer)
                    r0.d_2.R(c1.j_2.e, localMap, composer)
                    val setCompositeKeyHash = c1.j_2.g
                    if (composer.O || composer.G() != compositeKeyHash) {
                        V.a_2.G(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    r0.d_2.R(c1.j_2.d, materialized, composer)
                    // Only bits 1 to 3 of changed (mask 0xe) are passed on to content.
                    content.invoke(composer, changed and 0xe)
                    composer.p(true)
                }
                return Unit
            }
        }
    }
}
