package delegates;

import bo.app.d6;

import kotlin.jvm.functions.Function0;

/**
 * Calls the d6 method picked by {@code selector} with the captured class and owner.
 */
public final class ClassD6CallFunction implements Function0 {
    public final int selector;
    public final Class type;
    public final d6 owner;

    public ClassD6CallFunction(Class type, d6 owner, int selector) {
        this.selector = selector;
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // This is the same d6 class as in ClassObjectCallFunction, but these overloads take a
        // d6 owner instead of a plain Object.
        switch (selector) {
            case 0: return d6.a(type, owner);
            default: return d6.b(type, owner);
        }
    }
}
