package delegates;

import bo.app.z0;

import kotlin.jvm.functions.Function0;

/**
 * Calls the z0 method picked by {@code selector} with the two captured Strings.
 */
public final class StringPairCallFunction implements Function0 {
    public final int selector;
    public final String first;
    public final String second;

    public StringPairCallFunction(String first, String second, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Both Strings go in captured order. Values 0 to 6 pick their own z0 method and any
        // other value calls z0.p.
        switch (selector) {
            case 0: return z0.t(first, second);
            case 1: return z0.d(first, second);
            case 2: return z0.l(first, second);
            case 3: return z0.r(first, second);
            case 4: return z0.b(first, second);
            case 5: return z0.f(first, second);
            case 6: return z0.j(first, second);
            default: return z0.p(first, second);
        }
    }
}
