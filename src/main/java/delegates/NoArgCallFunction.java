package delegates;

import bo.app.a6;

import kotlin.jvm.functions.Function0;

/**
 * Calls the argument-less static method of a6 picked by {@code selector}.
 */
public final class NoArgCallFunction implements Function0 {
    /**
     * Fixed at construction. Values 0 to 28 each pick their own a6 method, and every other
     * value, negatives included, calls a6.W().
     */
    public final int selector;

    public NoArgCallFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Callers pass these numbers, and they don't follow the method names. Renumbering a case
        // changes which method existing callers reach.
        switch (selector) {
            case 0: return a6.M();
            case 1: return a6.N();
            case 2: return a6.b();
            case 3: return a6.f();
            case 4: return a6.g();
            case 5: return a6.h();
            case 6: return a6.i();
            case 7: return a6.j();
            case 8: return a6.k();
            case 9: return a6.l();
            case 10: return a6.S();
            case 11: return a6.T();
            case 12: return a6.P();
            case 13: return a6.Q();
            case 14: return a6.b0();
            case 15: return a6.m();
            case 16: return a6.Y();
            case 17: return a6.Z();
            case 18: return a6.J();
            case 19: return a6.K();
            case 20: return a6.a();
            case 21: return a6.e();
            case 22: return a6.c();
            case 23: return a6.d0();
            case 24: return a6.d();
            case 25: return a6.u();
            case 26: return a6.n();
            case 27: return a6.e0();
            case 28: return a6.V();
            default: return a6.W();
        }
    }
}
