/*
 * Restart lambda that calls CursorHandles.defaultCursorHandle again with the stored modifier and
 * flags.
 */
package app.layout3

import r0.updateChangedFlags

class ContentLambda(
    @JvmField val content: androidx.compose.ui.Modifier?,
    @JvmField val content2: Int,
    @JvmField val changedFlags: Int
) : kotlin.jvm.internal.Lambda<Unit>(2), Function2<androidx.compose.runtime.Composer?, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer?, realChanged: Int) {
        // realChanged is ignored; content2 gets bit 0 set before updateChangedFlags, while
        // changedFlags is passed through unchanged.
        CursorHandles.defaultCursorHandle(content, composer, updateChangedFlags(content2 or 1), changedFlags)
    }
}
