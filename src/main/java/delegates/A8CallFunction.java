package delegates;

import app.braze3.a8_2;
import app.braze3.bc_2;
import app.braze3.r1_2;
import app.braze3.xb_2;

import kotlin.jvm.functions.Function0;

/**
 * Calls the static method picked by {@code selector}, passing the captured a8_2.
 */
public final class A8CallFunction implements Function0 {
    public final int selector;
    public final a8_2 owner;

    public A8CallFunction(a8_2 owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 are distinct. Every other selector, negatives included, hands the captured
        // a8_2 to xb_2.a.
        switch (selector) {
            case 0: return bc_2.a(owner);
            case 1: return r1_2.b(owner);
            default: return xb_2.a(owner);
        }
    }
}
