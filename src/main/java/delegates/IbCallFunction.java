package delegates;

import bo.app.b7;
import bo.app.ib;
import bo.app.r1;

import kotlin.jvm.functions.Function0;

/**
 * Calls the static method picked by {@code selector}, passing the captured ib.
 */
public final class IbCallFunction implements Function0 {
    public final int selector;
    public final ib owner;

    public IbCallFunction(ib owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Only selector 0 reaches b7.a. Every other value hands the captured ib to r1.a.
        switch (selector) {
            case 0: return b7.a(owner);
            default: return r1.a(owner);
        }
    }
}
