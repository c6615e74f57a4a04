package delegates;

import bo.app.de;
import bo.app.ge;
import bo.app.h8;

import kotlin.jvm.functions.Function0;

/**
 * Calls the static method picked by {@code selector}, passing the captured h8 and long.
 */
public final class H8LongCallFunction implements Function0 {
    public final int selector;
    public final h8 owner;
    public final long value;

    public H8LongCallFunction(h8 owner, long value, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Selector 0 calls de.a, 1 calls ge.b and anything else calls ge.c, each with the h8
        // before the long.
        switch (selector) {
            case 0: return de.a(owner, value);
            case 1: return ge.b(owner, value);
            default: return ge.c(owner, value);
        }
    }
}
