package delegates;

import bo.app.bd;
import bo.app.d7;
import bo.app.g6;
import bo.app.l1;
import bo.app.y4;
import bo.app.z5;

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
        // Values 0 to 8 pick distinct calls and anything else reaches z5.b. The y4.a here
        // takes the d7, unlike the argument-less y4.a elsewhere.
        switch (selector) {
            case 0: return bd.b(owner);
            case 1: return bd.c(owner);
            case 2: return g6.b(owner);
            case 3: return l1.b(owner);
            case 4: return l1.c(owner);
            case 5: return l1.d(owner);
            case 6: return l1.e(owner);
            case 7: return l1.f(owner);
            case 8: return y4.a(owner);
            default: return z5.b(owner);
        }
    }
}
