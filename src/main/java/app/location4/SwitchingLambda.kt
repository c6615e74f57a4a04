/*
 * Picks one of two composable bodies by kind: kind 0 hands its arguments to FlagBase.render, and
 * any other kind draws an S1_2 state through e0_2.h unless the composer can skip it.
 */
package app.location4

import `as`.o_2
import androidx.compose.runtime.Composer
import n0.Q1_2
import n0.S1_2
import n0.e0_2
import app.payments.FlagBase

class SwitchingLambda(val kind: Int) : o_2 {
    companion object {
        val FIRST_KIND = SwitchingLambda(0)
        val SECOND_KIND = SwitchingLambda(1)
    }

    override fun a(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> FlagBase.render(
                p1 as Q1_2,
                p2 as Composer,
                ((p3 as Number).toInt()) and 14
            )
            else -> {
                val state = p1 as S1_2
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // When the caller left the state's bits under mask 6 unset, record 4 if the
                // composer sees the state as changed and 2 if not.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(state)) 4 else 2)
                }
                // Skip the content when nothing changed since the last composition.
                if ((changed and 0x13) == 18 && composer.skipping) {
                    // For example, p3 = 16 with an unchanged state gives 16 or 2 = 18, which
                    // passes the mask test, so a skipping composer jumps past the group.
                    composer.skipToGroupEnd()
                } else {
                    e0_2.h(
                        state,
                        null,
                        Amenity.lambda,
                        composer,
                        changed and 14 or 384,
                        2
                    )
                }
            }
        }
        return Unit
    }
}
