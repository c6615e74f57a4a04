/*
 * Modifier factory that adds a cached draw of the cursor handle, tinted with the current text
 * selection handle color. The draw lambda is remembered in the composer so it is rebuilt only when
 * that color changes.
 */
package app.layout3

import androidx.compose.ui.draw.drawWithCache

class RememberedModifierFactory(arity: Int) : kotlin.jvm.internal.Lambda<androidx.compose.ui.Modifier>(arity),
    Function3<androidx.compose.ui.Modifier, androidx.compose.runtime.Composer, Int, androidx.compose.ui.Modifier> {

    override fun invoke(onInvalidate: androidx.compose.ui.Modifier, content: androidx.compose.runtime.Composer, `$changed`: Int): androidx.compose.ui.Modifier {
        val composer = content as androidx.compose.runtime.ComposerImpl
        // This group must be closed by the end(false) call before return, or the composer's groups
        // go out of balance.
        composer.startReplaceGroup(-2126899193)
        val color = (composer.consume(m0.LocalTextSelectionColors) as m0.TextSelectionColors).handleColor
        val companion = androidx.compose.ui.Modifier
        val colorChanged = composer.changed(color)
        var drawHandle = composer.rememberedValue()
        // The DrawLambda is built only on first use or after a colour change, so drawWithCache
        // gets the same instance across recompositions.
        if (colorChanged || drawHandle === androidx.compose.runtime.Composer.Empty) {
            drawHandle = DrawLambda(color, 0)
            composer.updateRememberedValue(drawHandle)
        }
        @Suppress("UNCHECKED_CAST")
        val result = onInvalidate.then(
            companion.drawWithCache(drawHandle as (I0.CacheDrawScope) -> I0.DrawResult)
        )
        composer.end(false)
        return result
    }

    companion object {
        @JvmField
        val INSTANCE = RememberedModifierFactory(3)
    }
}
