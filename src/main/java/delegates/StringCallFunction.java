package delegates;

import app.braze3.rd_2;
import app.braze3.sd_2;
import app.braze3.t6_2;
import app.braze3.v6_2;
import app.braze3.w6_2;
import app.braze3.z0_2;

import kotlin.jvm.functions.Function0;

import com.braze.ui.banners.listeners.DefaultBannerWebViewClientListener;

/**
 * Calls the static method picked by {@code selector}, passing the captured String.
 */
public final class StringCallFunction implements Function0 {
    /**
     * Fixed at construction. Any value outside 0 to 19, negatives included, falls to the default
     * branch instead of failing.
     */
    public final int selector;
    public final String argument;

    public StringCallFunction(String argument, int selector) {
        this.selector = selector;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Each call runs the selected method again with the captured String, null included.
        // Nothing is cached between calls.
        switch (selector) {
            case 0: return rd_2.a(argument);
            case 1: return sd_2.e(argument);
            case 2: return sd_2.d(argument);
            case 3: return sd_2.b(argument);
            case 4: return sd_2.a(argument);
            case 5: return sd_2.c(argument);
            case 6: return t6_2.e(argument);
            case 7: return t6_2.f(argument);
            case 8: return v6_2.b(argument);
            case 9: return w6_2.d(argument);
            case 10: return w6_2.b(argument);
            case 11: return z0_2.n(argument);
            case 12: return z0_2.d(argument);
            case 13: return z0_2.s(argument);
            case 14: return z0_2.p(argument);
            case 15: return z0_2.h(argument);
            // This is the one-String overload. StringPairCallFunction uses the two-String z0_2
            // methods.
            case 16: return z0_2.b(argument);
            case 17: return z0_2.j(argument);
            case 18: return z0_2.l(argument);
            case 19: return z0_2.f(argument);
            default: return DefaultBannerWebViewClientListener.d(argument);
        }
    }
}
