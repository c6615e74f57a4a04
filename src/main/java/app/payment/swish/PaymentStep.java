package app.payment.swish;

import collections.ItemList;
import util.CoroutineUtils;

public enum PaymentStep {
    GET_SIGNATURE,
    PROCESS_PAYMENT,
    POLL_ORDER;

    /**
     * Built once from values() at class load; getEntries returns this same list on every call.
     */
    private static final ItemList $ENTRIES = CoroutineUtils.entriesOf(values());

    public static ItemList getEntries() {
        return $ENTRIES;
    }
}
