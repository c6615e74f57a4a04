package delegates;

import app.braze3.d8;
import app.braze3.de_2;
import app.braze3.x8_2;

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
        // Values 0 to 2 go to de_2 and 3 goes to x8_2.c. Every other selector, negatives included,
        // calls x8_2.d with the captured d8.
        switch (selector) {
            case 0: return de_2.b(owner);
            case 1: return de_2.c(owner);
            case 2: return de_2.e(owner);
            case 3: return x8_2.c(owner);
            default: return x8_2.d(owner);
        }
    }
}
