/*
 * Restart lambda that calls CursorHandles.cursorHandle again with the stored arguments.
 */
package app.layout3

import r0.updateChangedFlags

class ChangedLambda(
    @JvmField val modifier: m0.OffsetProvider?,
    @JvmField val drawModifier: androidx.compose.ui.Modifier?,
    @JvmField val delayMillis: Long,
    @JvmField val changedFlags: Int
) : kotlin.jvm.internal.Lambda<Unit>(2), Function2<androidx.compose.runtime.Composer?, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer?, realChanged: Int) {
        // The incoming realChanged is ignored; the stored flags are passed on with bit 0 set.
        CursorHandles.cursorHandle(modifier, drawModifier, delayMillis, composer, updateChangedFlags(changedFlags or 1))
    }
}
