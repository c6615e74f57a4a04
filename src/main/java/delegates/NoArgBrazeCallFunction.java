package delegates;

import app.tickets.TicketAdapter;

import bo.app.z0;

import app.country.ui.DiffCallback;

import kotlin.jvm.functions.Function0;

import com.braze.BrazeActivityLifecycleCallbackListener;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Calls the argument-less method or constructor picked by {@code selector}.
 */
public final class NoArgBrazeCallFunction implements Function0 {
    public final int selector;

    public NoArgBrazeCallFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Branches 0 and 1 call static methods, 2 to 7 give log messages. Selector 8 and the
        // default build a new object on every invoke, so callers never share an instance.
        switch (selector) {
            case 0: return z0.b();
            case 1: return z0.c();
            // Branches 2 to 7 give Braze UI's Banner log messages (BannerJavascriptInterface's, then
            // DefaultBannerWebViewClientListener's, in their source order); their own lambda bodies
            // are private in the served SDK, so they are written here in place.
            case 2: return "Banner logButtonClick() called. Logging banner click with button ID.";
            case 3: return "Banner logClick() called. Logging banner click without button ID.";
            case 4: return "Close action not available on Banners.";
            case 5: return "Newsfeed action not available on Banners.";
            case 6: return "DefaultBannerWebViewClientListener.onCustomEventAction called.";
            case 7: return "DefaultBannerWebViewClientListener.onOtherUrlAction called.";

            // Mask 13 leaves every parameter but the second at its default value.
            case 8: return new BrazeActivityLifecycleCallbackListener(true, false);

            // Any selector other than 0 to 8 builds a fresh TicketAdapter, each with its own new
            // DiffCallback.
            default: return new TicketAdapter(new DiffCallback(20));
        }
    }
}
