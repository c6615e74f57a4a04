package delegates;

import app.braze3.ae_2;
import app.braze3.b_2;
import app.braze3.b4_2;
import app.braze3.bb_2;
import app.braze3.bc_2;
import app.braze3.bd_2;
import app.braze3.c_2;
import app.braze3.c0_2;
import app.braze3.c5_2;
import app.braze3.cd_2;
import app.braze3.d_2;
import app.braze3.d6_2;
import app.braze3.de_2;
import app.braze3.e5_2;
import app.braze3.eb_2;

import kotlin.jvm.functions.Function0;

/**
 * Calls the argument-less static method picked by {@code selector}.
 */
public final class ExtendedNoArgCallFunction implements Function0 {
    /**
     * Fixed at construction. Values 0 to 28 map one to one to the calls below, and any other value
     * calls eb_2.d().
     */
    public final int selector;

    public ExtendedNoArgCallFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Cases are grouped by class, but callers depend on the numbers. A new call needs the next
        // free number; inserting it among its class's neighbours shifts every later entry.
        switch (selector) {
            case 0: return ae_2.a();
            case 1: return b_2.b();
            case 2: return b4_2.a();
            case 3: return b4_2.b();
            case 4: return b4_2.c();
            case 5: return bb_2.a();
            case 6: return bb_2.b();
            case 7: return bb_2.c();
            case 8: return bc_2.d();
            case 9: return bd_2.b();
            case 10: return bd_2.c();
            case 11: return c_2.b();
            case 12: return c0_2.a();
            case 13: return c0_2.b();
            case 14: return c5_2.m();
            case 15: return cd_2.d();
            case 16: return cd_2.b();
            case 17: return cd_2.c();
            case 18: return d_2.b();
            case 19: return d6_2.b();
            case 20: return de_2.g();
            case 21: return de_2.b();
            case 22: return de_2.d();
            case 23: return de_2.e();
            case 24: return de_2.i();
            case 25: return de_2.h();
            case 26: return de_2.k();
            case 27: return e5_2.a();
            case 28: return eb_2.g();
            default: return eb_2.d();
        }
    }
}
