package delegates;

import app.braze3.a6_2;
import app.braze3.de_2;
import app.braze3.ge;
import app.braze3.h8;
import app.braze3.rd_2;
import app.braze3.sd_2;

import kotlin.jvm.functions.Function0;

/**
 * Calls the static method picked by {@code selector}, passing the captured h8.
 */
public final class HandleCallFunction implements Function0 {
    /**
     * Any value other than 0 to 9 reaches sd_2.c, so an unknown selector never throws here.
     */
    public final int selector;
    public final h8 target;

    public HandleCallFunction(h8 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // rd_2.a, sd_2.b and sd_2.c take an h8 here, not the String overloads StringCallFunction
        // calls.
        switch (selector) {
            case 0: return a6_2.a(target);
            case 1: return de_2.c(target);
            case 2: return de_2.d(target);
            case 3: return de_2.g(target);
            case 4: return de_2.f(target);
            case 5: return ge.b(target);
            case 6: return ge.c(target);
            case 7: return ge.d(target);
            case 8: return rd_2.a(target);
            case 9: return sd_2.b(target);
            default: return sd_2.c(target);
        }
    }
}
