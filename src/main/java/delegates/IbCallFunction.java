package delegates;

import app.braze3.b7_2;
import app.braze3.ib_2;
import app.braze3.r1_2;

import kotlin.jvm.functions.Function0;

/**
 * Calls the static method picked by {@code selector}, passing the captured ib_2.
 */
public final class IbCallFunction implements Function0 {
    public final int selector;
    public final ib_2 owner;

    public IbCallFunction(ib_2 owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Only selector 0 reaches b7_2.a. Every other value hands the captured ib_2 to r1_2.a.
        switch (selector) {
            case 0: return b7_2.a(owner);
            default: return r1_2.a(owner);
        }
    }
}
