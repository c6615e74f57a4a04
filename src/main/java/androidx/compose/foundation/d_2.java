/*
 * Returns modifier.h with a FocusableElement when enabled, or with l_2.a when not.
 */
package androidx.compose.foundation;

import E0.l_2;
import E0.o_2;

import a0.k_2;

public abstract class d_2 {
    static {
        new FocusableKt$FocusableInNonTouchModeElement$1();
    }

    public static final o_2 a(o_2 modifier, boolean enabled, k_2 interactionSource) {
        return modifier.h(enabled ? new FocusableElement(interactionSource) : l_2.a);
    }
}
