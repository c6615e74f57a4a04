package delegates;

import app.braze3.eb_2;

import kotlin.jvm.functions.Function0;

/**
 * Calls the eb_2 method picked by {@code selector} with the captured owner and long.
 */
public final class EbLongCallFunction implements Function0 {
    public final int selector;
    public final eb_2 owner;
    public final long value;

    public EbLongCallFunction(eb_2 owner, long value, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Selector 0 calls eb_2.a and every other value calls eb_2.b. Both take the owner first
        // and the long second.
        switch (selector) {
            case 0: return eb_2.a(owner, value);
            default: return eb_2.b(owner, value);
        }
    }
}
