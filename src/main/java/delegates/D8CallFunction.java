package delegates;

import bo.app.d8;
import bo.app.de;
import bo.app.x8;

import kotlin.jvm.functions.Function0;

/**
 * Calls the static method picked by {@code selector}, passing the captured d8.
 */
public final class D8CallFunction implements Function0 {
    public final int selector;
    public final d8 owner;

    public D8CallFunction(d8 owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Values 0 to 2 go to de and 3 goes to x8.c. Every other selector, negatives included,
        // calls x8.d with the captured d8.
        switch (selector) {
            case 0: return de.b(owner);
            case 1: return de.c(owner);
            case 2: return de.e(owner);
            case 3: return x8.c(owner);
            default: return x8.d(owner);
        }
    }
}
