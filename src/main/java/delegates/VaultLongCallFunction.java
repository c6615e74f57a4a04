package delegates;

import bo.app.v5;

import kotlin.jvm.functions.Function0;

/**
 * Calls the v5 method picked by {@code selector} with the captured owner and long.
 */
public final class VaultLongCallFunction implements Function0 {
    public final int selector;
    public final v5 owner;
    public final long time;

    public VaultLongCallFunction(v5 owner, long time, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.time = time;
    }

    @Override
    public final Object invoke() {
        // The order is b, a, c, then d for every other selector, so the numbers don't follow the
        // method names.
        switch (selector) {
            case 0: return v5.b(owner, time);
            case 1: return v5.a(owner, time);
            case 2: return v5.c(owner, time);
            default: return v5.d(owner, time);
        }
    }
}
