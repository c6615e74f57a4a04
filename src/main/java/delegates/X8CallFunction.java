package delegates;

import app.braze3.x8_2;

import kotlin.jvm.functions.Function0;

/**
 * Calls the x8_2 method picked by {@code selector} with the captured owner.
 */
public final class X8CallFunction implements Function0 {
    public final int selector;
    public final x8_2 owner;

    public X8CallFunction(x8_2 owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Selector 0 calls x8_2.a. Any other value, negatives included, calls x8_2.b with the same
        // owner.
        switch (selector) {
            case 0: return x8_2.a(owner);
            default: return x8_2.b(owner);
        }
    }
}
