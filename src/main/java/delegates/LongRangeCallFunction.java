package delegates;

import bo.app.ae;
import bo.app.m1;

import kotlin.jvm.functions.Function0;

/**
 * Calls the static method picked by {@code selector}, passing the three captured longs.
 */
public final class LongRangeCallFunction implements Function0 {
    public final int selector;
    public final long first;
    public final long second;
    public final long third;

    public LongRangeCallFunction(long first, long second, long third, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        // Both targets get the three longs in captured order. Selector 0 picks ae.a and every
        // other value picks m1.a.
        switch (selector) {
            case 0: return ae.a(first, second, third);
            default: return m1.a(first, second, third);
        }
    }
}
