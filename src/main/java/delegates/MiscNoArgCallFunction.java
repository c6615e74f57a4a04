package delegates;

import app.braze3.w6_2;
import app.braze3.x3_2;
import app.braze3.x4_2;
import app.braze3.x6;
import app.braze3.x8_2;
import app.braze3.xb_2;
import app.braze3.y3_2;
import app.braze3.y4_2;
import app.braze3.y5_2;
import app.braze3.y6;
import app.braze3.z0_2;

import kotlin.jvm.functions.Function0;

/**
 * Calls the argument-less static method picked by {@code selector}.
 */
public final class MiscNoArgCallFunction implements Function0 {
    /**
     * Fixed at construction. Values 0 to 28 each pick a listed call, and any other value takes the
     * default branch.
     */
    public final int selector;

    public MiscNoArgCallFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0: return w6_2.j();
            case 1: return w6_2.k();
            case 2: return w6_2.f();
            case 3: return w6_2.g();
            case 4: return w6_2.h();
            case 5: return w6_2.i();
            case 6: return x3_2.j();
            case 7: return x3_2.d();
            case 8: return x3_2.e();
            case 9: return x3_2.g();
            case 10: return x3_2.h();
            case 11: return x3_2.a();
            case 12: return x4_2.a();
            case 13: return x6.d();
            case 14: return x8_2.c();
            case 15: return x8_2.e();
            case 16: return x8_2.d();
            case 17: return xb_2.m();
            case 18: return y3_2.o();
            case 19: return y3_2.m();
            case 20: return y4_2.c();
            case 21: return y4_2.b();
            case 22: return y4_2.a();
            case 23: return y4_2.d();
            case 24: return y5_2.b();
            case 25: return y5_2.c();
            case 26: return y5_2.d();
            case 27: return y5_2.e();
            case 28: return y6.m();
            // The default is the only branch that passes an argument. It always calls z0_2.q with
            // this same fixed literal, whatever the selector.
            default: return z0_2.q("feed_displayed");
        }
    }
}
