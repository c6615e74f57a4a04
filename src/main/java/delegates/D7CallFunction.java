package delegates;

import app.braze3.bd_2;
import app.braze3.d7;
import app.braze3.g6_2;
import app.braze3.l1_2;
import app.braze3.y4_2;
import app.braze3.z5_2;

import kotlin.jvm.functions.Function0;

/**
 * Calls the static method picked by {@code selector}, passing the captured d7.
 */
public final class D7CallFunction implements Function0 {
    public final int selector;
    public final d7 owner;

    public D7CallFunction(d7 owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Values 0 to 8 pick distinct calls and anything else reaches z5_2.b. The y4_2.a here
        // takes the d7, unlike the argument-less y4_2.a elsewhere.
        switch (selector) {
            case 0: return bd_2.b(owner);
            case 1: return bd_2.c(owner);
            case 2: return g6_2.b(owner);
            case 3: return l1_2.b(owner);
            case 4: return l1_2.c(owner);
            case 5: return l1_2.d(owner);
            case 6: return l1_2.e(owner);
            case 7: return l1_2.f(owner);
            case 8: return y4_2.a(owner);
            default: return z5_2.b(owner);
        }
    }
}
