/*
 * Holds a static N0_2 built from c0_2.c and maps an indication to an element. Null yields l_2.a, a
 * g0_2 yields an IndicationModifierElement, and anything else goes through E0.a_2.b with a d0_2
 * wrapper.
 */
package androidx.compose.foundation;

import E0.l_2;
import E0.o_2;

import X.a0_2;
import X.c0_2;
import X.d0_2;
import X.g0_2;

import a0.k_2;

import r0.N0_2;

public abstract class e_2 {
    public static final N0_2 a;

    static {
        a = new N0_2(c0_2.c);
    }

    public static final o_2 a(k_2 interactionSource, a0_2 indication) {
        l_2 composeModifierInstance = l_2.a;
        if (indication == null) {
            return composeModifierInstance;
        }
        if (indication instanceof g0_2) {
            return new IndicationModifierElement(interactionSource, (g0_2) indication);
        }
        return E0.a_2.b(composeModifierInstance, new d0_2(0, indication, interactionSource));
    }
}
