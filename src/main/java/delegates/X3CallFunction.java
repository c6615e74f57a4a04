package delegates;

import bo.app.x3;

import kotlin.jvm.functions.Function0;

/**
 * Calls the x3 method picked by {@code selector} with the captured owner.
 */
public final class X3CallFunction implements Function0 {
    public final int selector;
    public final x3 owner;

    public X3CallFunction(x3 owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The order is d, b, a, then c for every other selector. The captured x3 goes to static
        // methods of its own class.
        switch (selector) {
            case 0: return x3.d(owner);
            case 1: return x3.b(owner);
            case 2: return x3.a(owner);
            default: return x3.c(owner);
        }
    }
}
