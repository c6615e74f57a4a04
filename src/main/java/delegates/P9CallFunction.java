package delegates;

import app.braze3.eb_2;
import app.braze3.h5_2;
import app.braze3.p9_2;

import kotlin.jvm.functions.Function0;

/**
 * Calls the static method picked by {@code selector}, passing the captured p9_2.
 */
public final class P9CallFunction implements Function0 {
    public final int selector;
    public final p9_2 owner;

    public P9CallFunction(p9_2 owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Only selector 0 reaches eb_2.a. Every other value, negatives included, hands the
        // captured p9_2 to h5_2.a.
        switch (selector) {
            case 0: return eb_2.a(owner);
            default: return h5_2.a(owner);
        }
    }
}
