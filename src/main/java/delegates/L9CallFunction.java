/*
 * Holds an l9 and an int fixed at construction, and on each invoke hands the l9 to one of five w1
 * static methods and returns its result.
 */
package delegates;

import bo.app.l9;
import bo.app.w1;

import kotlin.jvm.functions.Function0;

/**
 * Calls the w1 method picked by {@code selector}, passing the captured l9.
 */
public final class L9CallFunction implements Function0 {
    public final int selector;
    public final l9 owner;

    public L9CallFunction(l9 owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The cases do not follow letter order: selector 2 reaches w1.a, while only unlisted
        // values such as 4 or -1 reach w1.d.
        switch (selector) {
            case 0: return w1.e(owner);
            case 1: return w1.b(owner);
            case 2: return w1.a(owner);
            case 3: return w1.c(owner);
            default: return w1.d(owner);
        }
    }
}
