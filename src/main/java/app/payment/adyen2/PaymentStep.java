package app.payment.adyen2;

import collections.ItemList;

import enumutil.CoroutineUtils;

/**
 * Declaration order fixes the ordinals that the PaymentStepOrdinals tables index by.
 */
public enum PaymentStep {
    GET_SIGNATURE,
    PROCESS_PAYMENT,
    POLL_ORDER;

    private static final ItemList $ENTRIES = CoroutineUtils.entriesOf(values());

    public static ItemList getEntries() {
        return $ENTRIES;
    }
}
