package delegates;

import bo.app.cb;
import bo.app.eb;
import bo.app.gb;
import bo.app.id;
import bo.app.v5;

import kotlin.jvm.functions.Function0;

/**
 * Calls the static method picked by {@code selector}, passing the captured gb and long.
 */
public final class GbCallFunction implements Function0 {
    public final int selector;
    public final long value;
    public final gb owner;

    /** Always selects the eb call. */
    public GbCallFunction(long value, gb owner) {
        this.selector = 1;
        this.value = value;
        this.owner = owner;
    }

    /**
     * This constructor takes the owner before the long, the reverse of the two-argument one, so
     * check the order at each call site.
     */
    public GbCallFunction(gb owner, long value, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0: return cb.a(owner, value);
            // eb.b takes the long first. Every other branch passes the owner first.
            case 1: return eb.b(value, owner);
            case 2: return gb.a(owner, value);
            case 3: return id.b(owner, value);
            default: return v5.a(owner, value);
        }
    }
}
