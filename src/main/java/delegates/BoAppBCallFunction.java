package delegates;

import bo.app.b;

import kotlin.jvm.functions.Function0;

/**
 * Calls the b method picked by {@code selector} with the captured owner.
 */
public final class BoAppBCallFunction implements Function0 {
    public final int selector;
    public final b owner;

    public BoAppBCallFunction(b owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Selector 0 calls b.a. Any other value, negatives included, calls b.b with the same
        // owner.
        switch (selector) {
            case 0: return b.a(owner);
            default: return b.b(owner);
        }
    }
}
