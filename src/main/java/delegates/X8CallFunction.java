package delegates;

import bo.app.x8;

import kotlin.jvm.functions.Function0;

/**
 * Calls the x8 method picked by {@code selector} with the captured owner.
 */
public final class X8CallFunction implements Function0 {
    public final int selector;
    public final x8 owner;

    public X8CallFunction(x8 owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Selector 0 calls x8.a. Any other value, negatives included, calls x8.b with the same
        // owner.
        switch (selector) {
            case 0: return x8.a(owner);
            default: return x8.b(owner);
        }
    }
}
