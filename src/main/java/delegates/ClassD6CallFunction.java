package delegates;

import app.braze3.d6_2;

import kotlin.jvm.functions.Function0;

/**
 * Calls the d6_2 method picked by {@code selector} with the captured class and owner.
 */
public final class ClassD6CallFunction implements Function0 {
    public final int selector;
    public final Class type;
    public final d6_2 owner;

    public ClassD6CallFunction(Class type, d6_2 owner, int selector) {
        this.selector = selector;
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // This is the same d6_2 class as in ClassObjectCallFunction, but these overloads take a
        // d6_2 owner instead of a plain Object.
        switch (selector) {
            case 0: return d6_2.a(type, owner);
            default: return d6_2.b(type, owner);
        }
    }
}
