/*
 * Turns an int fixed at construction into one of thirty argument-less static calls across the
 * bo.app classes, and returns whatever that call returns. Nothing is stored between calls, so each
 * invoke makes the chosen call again.
 */
package delegates;

import bo.app.ae;
import bo.app.b;
import bo.app.b4;
import bo.app.bb;
import bo.app.bc;
import bo.app.bd;
import bo.app.c;
import bo.app.c0;
import bo.app.c5;
import bo.app.cd;
import bo.app.d;
import bo.app.d6;
import bo.app.de;
import bo.app.e5;
import bo.app.eb;

import kotlin.jvm.functions.Function0;

/**
 * Calls the argument-less static method picked by {@code selector}.
 */
public final class ExtendedNoArgCallFunction implements Function0 {
    /**
     * Fixed at construction. Values 0 to 28 map one to one to the calls below, and any other value
     * calls eb.d().
     */
    public final int selector;

    /**
     * No range check is made here, so an out-of-range value is kept as given and only matters when
     * invoke runs.
     */
    public ExtendedNoArgCallFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // The selector fixes the target, not the class. For example, de alone takes selectors 20
        // to 26 with seven different methods, so renumbering a case would send an instance already
        // built with that number to another method.
        switch (selector) {
            case 0: return ae.a();
            case 1: return b.b();
            case 2: return b4.a();
            case 3: return b4.b();
            case 4: return b4.c();
            case 5: return bb.a();
            case 6: return bb.b();
            case 7: return bb.c();
            case 8: return bc.d();
            case 9: return bd.b();
            case 10: return bd.c();
            case 11: return c.b();
            case 12: return c0.a();
            case 13: return c0.b();
            case 14: return c5.m();
            case 15: return cd.d();
            case 16: return cd.b();
            case 17: return cd.c();
            case 18: return d.b();
            case 19: return d6.b();
            case 20: return de.g();
            case 21: return de.b();
            case 22: return de.d();
            case 23: return de.e();
            case 24: return de.i();
            case 25: return de.h();
            case 26: return de.k();
            case 27: return e5.a();
            case 28: return eb.g();
            // Selector 29, -1 and Integer.MAX_VALUE all land on this branch, since 28 is the last
            // numbered case.
            default: return eb.d();
        }
    }
}
