package delegates;

import bo.app.a6;
import bo.app.de;
import bo.app.ge;
import bo.app.h8;
import bo.app.rd;
import bo.app.sd;

import kotlin.jvm.functions.Function0;

/**
 * Calls the static method picked by {@code selector}, passing the captured h8.
 */
public final class HandleCallFunction implements Function0 {
    /**
     * Any value other than 0 to 9 reaches sd.c, so an unknown selector never throws here.
     */
    public final int selector;
    public final h8 target;

    public HandleCallFunction(h8 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // rd.a, sd.b and sd.c take an h8 here, not the String overloads StringCallFunction
        // calls.
        switch (selector) {
            case 0: return a6.a(target);
            case 1: return de.c(target);
            case 2: return de.d(target);
            case 3: return de.g(target);
            case 4: return de.f(target);
            case 5: return ge.b(target);
            case 6: return ge.c(target);
            case 7: return ge.d(target);
            case 8: return rd.a(target);
            case 9: return sd.b(target);
            default: return sd.c(target);
        }
    }
}
