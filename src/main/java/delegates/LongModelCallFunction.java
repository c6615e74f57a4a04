package delegates;

import bo.app.x3;

import kotlin.jvm.functions.Function0;

/**
 * Calls the x3 method picked by {@code selector} with the captured long and owner.
 */
public final class LongModelCallFunction implements Function0 {
    public final int selector;
    public final long value;
    public final x3 owner;

    public LongModelCallFunction(long value, x3 owner, int selector) {
        this.selector = selector;
        this.value = value;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Selector 0 calls x3.b and any other value calls x3.a. Both take the long first and
        // the owner second.
        switch (selector) {
            case 0: return x3.b(value, owner);
            default: return x3.a(value, owner);
        }
    }
}
