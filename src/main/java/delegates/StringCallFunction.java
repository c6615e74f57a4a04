/*
 * Passes one captured String to the static method picked by an int fixed at construction. It
 * covers twenty-one targets across rd, sd, t6, v6, w6, z0 and the banner web view client listener,
 * and returns the target's result unchanged.
 */
package delegates;

import bo.app.rd;
import bo.app.sd;
import bo.app.t6;
import bo.app.v6;
import bo.app.w6;
import bo.app.z0;

import kotlin.jvm.functions.Function0;

import com.braze.ui.banners.listeners.DefaultBannerWebViewClientListener;

/**
 * Calls the static method picked by {@code selector}, passing the captured String.
 */
public final class StringCallFunction implements Function0 {
    public final int selector;
    /**
     * This class passes the String to the chosen method as given and never reads or checks it, so
     * a null reaches the target unchanged.
     */
    public final String argument;

    public StringCallFunction(String argument, int selector) {
        this.selector = selector;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // z0 owns the most branches, selectors 11 to 19, with nine different methods, while sd
        // takes 1 to 5.
        switch (selector) {
            case 0: return rd.a(argument);
            case 1: return sd.e(argument);
            case 2: return sd.d(argument);
            case 3: return sd.b(argument);
            case 4: return sd.a(argument);
            case 5: return sd.c(argument);
            case 6: return t6.e(argument);
            case 7: return t6.f(argument);
            case 8: return v6.b(argument);
            case 9: return w6.d(argument);
            case 10: return w6.b(argument);
            case 11: return z0.n(argument);
            case 12: return z0.d(argument);
            case 13: return z0.s(argument);
            case 14: return z0.p(argument);
            case 15: return z0.h(argument);
            // This is the one-String overload. StringPairCallFunction uses the two-String z0
            // methods.
            case 16: return z0.b(argument);
            case 17: return z0.j(argument);
            case 18: return z0.l(argument);
            case 19: return z0.f(argument);
            // Only selectors outside 0 to 19, such as 20 or -1, reach the listener's d method.
            default: return DefaultBannerWebViewClientListener.d(argument);
        }
    }
}
