/*
 * Two voucher kinds, SIMPLE_VOUCHER and FULL_VOUCHER, that implement ViewProviderOwner and expose
 * a cached EnumEntries list through getEntries.
 */
package app.voucher;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntriesKt;
import app.view.PaymentRetryBindingBase;

import app.view.ViewProviderOwner;

import kotlin.enums.EnumEntries;

public enum VoucherType implements ViewProviderOwner {
    SIMPLE_VOUCHER, FULL_VOUCHER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Every constant takes InterconnectionTransfer.defaultViewProvider when the enum is
     * initialised, so both kinds share one provider.
     */
    private final PaymentRetryBindingBase viewProvider = InterconnectionTransfer.defaultViewProvider;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    @Override
    public PaymentRetryBindingBase getViewProvider() {
        return viewProvider;
    }
}
