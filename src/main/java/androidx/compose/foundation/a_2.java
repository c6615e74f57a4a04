/*
 * Build background, click, combined-click and hover elements, pass each to modifier.h on the
 * incoming modifier, and return the result. In c and d, the int mask marks defaulted parameters: a
 * set bit replaces the value the caller passed before any element is built. c picks one of three
 * paths based on the indication's runtime type.
 */
package androidx.compose.foundation;

import E0.l_2;
import E0.o_2;

import L0.E;
import L0.N;
import L0.T_2;

import X.a0_2;
import X.g0_2;

import a0.k_2;

import j1.g_2;

public abstract class a_2 {
    /**
     * Uses color 0L and shape N.a with the given brush, at alpha 1.0f.
     */
    public static o_2 a(o_2 modifier, E brush) {
        return modifier.h(new BackgroundElement(0L, brush, 1.0f, N.a, 1));
    }

    /**
     * Takes a solid color and a shape with a null brush, and passes 2 where a passes 1.
     */
    public static final o_2 b(o_2 modifier, long color, T_2 shape) {
        return modifier.h(new BackgroundElement(color, null, 1.0f, shape, 2));
    }

    public static o_2 c(o_2 modifier, k_2 interactionSource, a0_2 indication, boolean enabled, g_2 role, kotlin.jvm.functions.Function0 onClick, int mask) {
        // Mask 20 sets both bit 4 and bit 16, so enabled becomes true and role becomes null,
        // whatever the caller passed.
        if ((mask & 4) != 0) {
            enabled = true;
        }
        if ((mask & 16) != 0) {
            role = null;
        }
        o_2 clickableModifier;
        if (indication instanceof g0_2) {
            g0_2 statefulIndication = (g0_2) indication;
            clickableModifier = new ClickableElement(interactionSource, statefulIndication, enabled, null, role, onClick);
        } else if (indication == null) {
            clickableModifier = new ClickableElement(interactionSource, null, enabled, null, role, onClick);
        } else {
            // With a non-null source, h is called on e_2.a's result with a ClickableElement that
            // has no indication. With a null source, a c_2 is applied to l_2.a through E0.a_2.b.
            l_2 emptyModifier = l_2.a;
            clickableModifier = interactionSource != null
                    ? e_2.a(interactionSource, indication).h(new ClickableElement(interactionSource, null, enabled, null, role, onClick))
                    : E0.a_2.b(emptyModifier, new c_2(indication, enabled, null, role, onClick));
        }
        return modifier.h(clickableModifier);
    }

    public static o_2 d(o_2 modifier, boolean enabled, String label, kotlin.jvm.functions.Function0 onClick, int mask) {
        if ((mask & 1) != 0) {
            enabled = true;
        }
        if ((mask & 2) != 0) {
            label = null;
        }
        return E0.a_2.b(modifier, new b_2(enabled, label, null, onClick));
    }

    public static o_2 e(o_2 modifier, k_2 interactionSource, kotlin.jvm.functions.Function0 onClick) {
        return modifier.h(new CombinedClickableElement(interactionSource, true, null, null, onClick, null, null, null));
    }

    public static o_2 f(o_2 modifier, k_2 interactionSource) {
        return modifier.h(new HoverableElement(interactionSource));
    }
}
