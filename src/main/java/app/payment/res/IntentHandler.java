/*
 * Declares one callback that takes an Android Intent to act on.
 */
package app.payment.res;

import android.content.Intent;

public interface IntentHandler {

    void handleIntent(Intent intent);
}
