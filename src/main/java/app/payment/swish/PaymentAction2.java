package app.payment.swish;

import collections.ItemList;
import util.CoroutineUtils;

public enum PaymentAction2 {
    START_PAYMENT,
    TAKE_ADYEN_ACTION;

    /**
     * Built once from values() at class load; getEntries returns this same list on every call.
     */
    private static final ItemList $ENTRIES = CoroutineUtils.entriesOf(values());

    public static ItemList getEntries() {
        return $ENTRIES;
    }
}
