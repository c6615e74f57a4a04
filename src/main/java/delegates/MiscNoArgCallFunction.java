/*
 * Turns an int fixed at construction into one of thirty static calls on eleven bo.app classes, and
 * returns that call's result on each invoke.
 */
package delegates;

import bo.app.w6;
import bo.app.x3;
import bo.app.x4;
import bo.app.x6;
import bo.app.x8;
import bo.app.xb;
import bo.app.y3;
import bo.app.y4;
import bo.app.y5;
import bo.app.y6;
import bo.app.z0;

import kotlin.jvm.functions.Function0;

/**
 * Calls the argument-less static method picked by {@code selector}.
 */
public final class MiscNoArgCallFunction implements Function0 {
    /**
     * No range check is made, so any value outside 0 to 28, negatives included, falls to the z0.q
     * default.
     */
    public final int selector;

    public MiscNoArgCallFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // The cases for each class are contiguous: w6 takes 0 to 5, x3 takes 6 to 11, x8 takes 14
        // to 16, y4 takes 20 to 23 and y5 takes 24 to 27.
        switch (selector) {
            case 0: return w6.j();
            case 1: return w6.k();
            case 2: return w6.f();
            case 3: return w6.g();
            case 4: return w6.h();
            case 5: return w6.i();
            case 6: return x3.j();
            case 7: return x3.d();
            case 8: return x3.e();
            case 9: return x3.g();
            case 10: return x3.h();
            case 11: return x3.a();
            case 12: return x4.a();
            case 13: return x6.d();
            case 14: return x8.c();
            case 15: return x8.e();
            case 16: return x8.d();
            case 17: return xb.m();
            case 18: return y3.o();
            case 19: return y3.m();
            case 20: return y4.c();
            case 21: return y4.b();
            // This y4.a takes no argument, unlike the y4.a overload given a d7 in D7CallFunction.
            case 22: return y4.a();
            case 23: return y4.d();
            case 24: return y5.b();
            case 25: return y5.c();
            case 26: return y5.d();
            case 27: return y5.e();
            // Since y6.m at 28 is the last numbered case, selector 29 is the first value to reach
            // the default.
            case 28: return y6.m();
            // The default is the only branch that passes an argument. It always calls z0.q with
            // this same fixed literal, whatever the selector.
            default: return z0.q("feed_displayed");
        }
    }
}
