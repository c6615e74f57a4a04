package delegates;

import app.braze3.db_2;
import app.braze3.z9_2;

import kotlin.jvm.functions.Function0;

/**
 * Calls the static method picked by {@code selector}, passing the captured z9_2.
 */
public final class Z9CallFunction implements Function0 {
    public final int selector;
    public final z9_2 owner;

    public Z9CallFunction(z9_2 owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Only selector 0 leaves z9_2, handing the owner to db_2.b. Selector 1 and every other
        // value call z9_2's own methods.
        switch (selector) {
            case 0: return db_2.b(owner);
            case 1: return z9_2.a(owner);
            default: return z9_2.b(owner);
        }
    }
}
