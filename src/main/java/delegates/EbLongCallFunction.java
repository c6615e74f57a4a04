package delegates;

import bo.app.eb;

import kotlin.jvm.functions.Function0;

/**
 * Calls the eb method picked by {@code selector} with the captured owner and long.
 */
public final class EbLongCallFunction implements Function0 {
    public final int selector;
    public final eb owner;
    public final long value;

    public EbLongCallFunction(eb owner, long value, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Selector 0 calls eb.a and every other value calls eb.b. Both take the owner first
        // and the long second.
        switch (selector) {
            case 0: return eb.a(owner, value);
            default: return eb.b(owner, value);
        }
    }
}
