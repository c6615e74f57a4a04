package delegates;

import app.braze3.be_2;
import app.braze3.de_2;
import app.braze3.f1_2;
import app.braze3.l1_2;
import app.braze3.m1_2;
import app.braze3.m6;
import app.braze3.q_2;
import app.braze3.w1_2;
import app.braze3.x3_2;
import app.braze3.z0_2;

import kotlin.jvm.functions.Function0;

/**
 * Calls the static method picked by {@code selector}, passing the captured long.
 */
public final class LongCallFunction implements Function0 {
    /**
     * Fixed at construction. Values 0 to 9 pick their own target, and every other value calls
     * z0_2.b with the long.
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
            case 0: return be_2.a(value);
            case 1: return de_2.a(value);
            case 2: return f1_2.a(value);
            case 3: return f1_2.c(value);
            case 4: return l1_2.b(value);
            case 5: return m1_2.a(value);
            case 6: return m6.a(value);
            case 7: return q_2.a(value);
            case 8: return w1_2.a(value);
            case 9: return x3_2.c(value);
            default: return z0_2.b(value);
        }
    }
}
