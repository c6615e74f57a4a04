package delegates;

import bo.app.be;
import bo.app.de;
import bo.app.f1;
import bo.app.l1;
import bo.app.m1;
import bo.app.m6;
import bo.app.q;
import bo.app.w1;
import bo.app.x3;
import bo.app.z0;

import kotlin.jvm.functions.Function0;

/**
 * Calls the static method picked by {@code selector}, passing the captured long.
 */
public final class LongCallFunction implements Function0 {
    /**
     * Fixed at construction. Values 0 to 9 pick their own target, and every other value calls
     * z0.b with the long.
     */
    public final int selector;
    public final long value;

    public LongCallFunction(long value, int selector) {
        this.selector = selector;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // The long isn't checked here. It goes unchanged to whichever method is picked.
        switch (selector) {
            case 0: return be.a(value);
            case 1: return de.a(value);
            case 2: return f1.a(value);
            case 3: return f1.c(value);
            case 4: return l1.b(value);
            case 5: return m1.a(value);
            case 6: return m6.a(value);
            case 7: return q.a(value);
            case 8: return w1.a(value);
            case 9: return x3.c(value);
            default: return z0.b(value);
        }
    }
}
