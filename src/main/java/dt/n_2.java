/*
 * Deferred function over an o_2 and a p_2: kind 0 passes b.a's key set and c.o() to Nr.Q_2.f, any
 * other kind passes b.b's key set and c.p(); each invoke recomputes.
 */
package dt;

import Nr.Q_2;

public final class n_2 implements kotlin.jvm.functions.Function0 {
    public final int a;
    public final o_2 b;
    public final p_2 c;

    public n_2(o_2 source, p_2 owner, int kind) {
        this.a = kind; this.b = source; this.c = owner;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0: return Q_2.f(b.a.keySet(), (Iterable) c.o());
            default: return Q_2.f(b.b.keySet(), (Iterable) c.p());
        }
    }
}
