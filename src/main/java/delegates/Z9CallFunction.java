package delegates;

import bo.app.db;
import bo.app.z9;

import kotlin.jvm.functions.Function0;

/**
 * Calls the static method picked by {@code selector}, passing the captured z9.
 */
public final class Z9CallFunction implements Function0 {
    public final int selector;
    public final z9 owner;

    public Z9CallFunction(z9 owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Only selector 0 leaves z9, handing the owner to db.b. Selector 1 and every other
        // value call z9's own methods.
        switch (selector) {
            case 0: return db.b(owner);
            case 1: return z9.a(owner);
            default: return z9.b(owner);
        }
    }
}
