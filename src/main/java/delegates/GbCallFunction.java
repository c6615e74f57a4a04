package delegates;

import app.braze3.cb_2;
import app.braze3.eb_2;
import app.braze3.gb_2;
import app.braze3.id_2;
import app.braze3.v5_2;

import kotlin.jvm.functions.Function0;

/**
 * Calls the static method picked by {@code selector}, passing the captured gb_2 and long.
 */
public final class GbCallFunction implements Function0 {
    public final int selector;
    public final long value;
    public final gb_2 owner;

    /** Always selects the eb_2 call. */
    public GbCallFunction(long value, gb_2 owner) {
        this.selector = 1;
        this.value = value;
        this.owner = owner;
    }

    /**
     * This constructor takes the owner before the long, the reverse of the two-argument one, so
     * check the order at each call site.
     */
    public GbCallFunction(gb_2 owner, long value, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0: return cb_2.a(owner, value);
            // eb_2.b takes the long first. Every other branch passes the owner first.
            case 1: return eb_2.b(value, owner);
            case 2: return gb_2.a(owner, value);
            case 3: return id_2.b(owner, value);
            default: return v5_2.a(owner, value);
        }
    }
}
