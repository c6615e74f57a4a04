package delegates;

import app.braze3.l9_2;
import app.braze3.w1_2;

import kotlin.jvm.functions.Function0;

/**
 * Calls the w1_2 method picked by {@code selector}, passing the captured l9_2.
 */
public final class L9CallFunction implements Function0 {
    public final int selector;
    public final l9_2 owner;

    public L9CallFunction(l9_2 owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The numbers don't follow the method names: 0 is e, 1 is b, 2 is a, 3 is c, and anything
        // else is d.
        switch (selector) {
            case 0: return w1_2.e(owner);
            case 1: return w1_2.b(owner);
            case 2: return w1_2.a(owner);
            case 3: return w1_2.c(owner);
            default: return w1_2.d(owner);
        }
    }
}
