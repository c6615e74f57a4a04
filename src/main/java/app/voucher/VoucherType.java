package app.voucher;

import app.util.CoroutineUtils;

import app.view.PaymentRetryBindingBase;

import app.view.ViewProviderOwner;

import collections.ItemList;

public enum VoucherType implements ViewProviderOwner {
    SIMPLE_VOUCHER, FULL_VOUCHER;

    private static final ItemList $ENTRIES = CoroutineUtils.enumEntriesOf(values());

    /**
     * Every constant shares this one view provider, read from InterconnectionTransfer when the
     * enum initialises.
     */
    private final PaymentRetryBindingBase viewProvider = InterconnectionTransfer.defaultViewProvider;

    public static ItemList getEntries() {
        return $ENTRIES;
    }

    @Override
    public PaymentRetryBindingBase getViewProvider() {
        return viewProvider;
    }
}
