package delegates;

import app.braze3.x3_2;

import kotlin.jvm.functions.Function0;

/**
 * Calls the x3_2 method picked by {@code selector} with the captured owner.
 */
public final class X3CallFunction implements Function0 {
    public final int selector;
    public final x3_2 owner;

    public X3CallFunction(x3_2 owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The order is d, b, a, then c for every other selector. The captured x3_2 goes to static
        // methods of its own class.
        switch (selector) {
            case 0: return x3_2.d(owner);
            case 1: return x3_2.b(owner);
            case 2: return x3_2.a(owner);
            default: return x3_2.c(owner);
        }
    }
}
