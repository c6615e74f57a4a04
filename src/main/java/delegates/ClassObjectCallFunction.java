package delegates;

import bo.app.d6;

import kotlin.jvm.functions.Function0;

/**
 * Calls the d6 method picked by {@code selector} with the captured class and value.
 */
public final class ClassObjectCallFunction implements Function0 {
    public final int selector;
    public final Class type;
    public final Object value;

    public ClassObjectCallFunction(Class type, Object value, int selector) {
        this.selector = selector;
        this.type = type;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // The order is e, c, then d for every other selector. The Class and the value are both
        // passed as captured, null included.
        switch (selector) {
            case 0: return d6.e(type, value);
            case 1: return d6.c(type, value);
            default: return d6.d(type, value);
        }
    }
}
