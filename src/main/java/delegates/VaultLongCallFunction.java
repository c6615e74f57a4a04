package delegates;

import app.braze3.v5_2;

import kotlin.jvm.functions.Function0;

/**
 * Calls the v5_2 method picked by {@code selector} with the captured owner and long.
 */
public final class VaultLongCallFunction implements Function0 {
    public final int selector;
    public final v5_2 owner;
    public final long time;

    public VaultLongCallFunction(v5_2 owner, long time, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.time = time;
    }

    @Override
    public final Object invoke() {
        // The order is b, a, c, then d for every other selector, so the numbers don't follow the
        // method names.
        switch (selector) {
            case 0: return v5_2.b(owner, time);
            case 1: return v5_2.a(owner, time);
            case 2: return v5_2.c(owner, time);
            default: return v5_2.d(owner, time);
        }
    }
}
