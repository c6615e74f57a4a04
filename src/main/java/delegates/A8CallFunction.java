package delegates;

import bo.app.a8;
import bo.app.bc;
import bo.app.r1;
import bo.app.xb;

import kotlin.jvm.functions.Function0;

/**
 * Calls the static method picked by {@code selector}, passing the captured a8.
 */
public final class A8CallFunction implements Function0 {
    public final int selector;
    public final a8 owner;

    public A8CallFunction(a8 owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 are distinct. Every other selector, negatives included, hands the captured
        // a8 to xb.a.
        switch (selector) {
            case 0: return bc.a(owner);
            case 1: return r1.b(owner);
            default: return xb.a(owner);
        }
    }
}
