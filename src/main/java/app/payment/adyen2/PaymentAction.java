package app.payment.adyen2;

import collections.ItemList;

import enumutil.CoroutineUtils;

/**
 * Declaration order fixes the ordinals that PaymentActionOrdinals indexes by.
 */
public enum PaymentAction {
    START_PAYMENT,
    TAKE_ADYEN_ACTION;

    private static final ItemList $ENTRIES = CoroutineUtils.entriesOf(values());

    public static ItemList getEntries() {
        return $ENTRIES;
    }
}
