package delegates;

import bo.app.eb;
import bo.app.h5;
import bo.app.p9;

import kotlin.jvm.functions.Function0;

/**
 * Calls the static method picked by {@code selector}, passing the captured p9.
 */
public final class P9CallFunction implements Function0 {
    public final int selector;
    public final p9 owner;

    public P9CallFunction(p9 owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Only selector 0 reaches eb.a. Every other value, negatives included, hands the
        // captured p9 to h5.a.
        switch (selector) {
            case 0: return eb.a(owner);
            default: return h5.a(owner);
        }
    }
}
