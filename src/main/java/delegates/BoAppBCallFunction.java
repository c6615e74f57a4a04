package delegates;

import app.braze3.b_2;

import kotlin.jvm.functions.Function0;

/**
 * Calls the b_2 method picked by {@code selector} with the captured owner.
 */
public final class BoAppBCallFunction implements Function0 {
    public final int selector;
    public final b_2 owner;

    public BoAppBCallFunction(b_2 owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Selector 0 calls b_2.a. Any other value, negatives included, calls b_2.b with the same
        // owner.
        switch (selector) {
            case 0: return b_2.a(owner);
            default: return b_2.b(owner);
        }
    }
}
