/*
 * Passes expiresIn and removable unchanged to PaymentRetryBindingBase and adds no behavior.
 */
package ui.wrapper;

import app.dispatch3.PaymentRetryBindingBase;

public final class LegacyRecyclerItem extends PaymentRetryBindingBase {
    public LegacyRecyclerItem(int expiresIn, boolean removable) {
        super(expiresIn, removable);
    }
}
