/*
 * Gives components one place to reach the clock, storage adapter, task executor, logger and
 * Android Context.
 */
package app.analytics5;

import com.google.android.gms.common.util.Clock;
import android.content.Context;
import app.checkout.adapters.CheckoutAdapter;

public interface AppServices {

    Clock getClock();

    CheckoutAdapter getStorage();

    TaskExecutor getExecutor();

    Logger getLogger();

    Context getContext();

}
