/*
 * Wraps an ArrayList as a no-argument function; invoke hands back that same instance, not a copy,
 * so every caller shares and can mutate it.
 */
package dt;

import java.util.ArrayList;

public final class e_2 implements kotlin.jvm.functions.Function0 {
    public final int a;
    public final ArrayList b;

    public e_2(int kind, ArrayList items) { this.a = kind; this.b = items; }

    @Override
    public final Object invoke() {
        // Every variant yields the captured list.
        switch (a) {
            case 0: return b;
            case 1: return b;
            default: return b;
        }
    }
}
