package app.payment.swish;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum PaymentStep {
    GET_SIGNATURE,
    PROCESS_PAYMENT,
    POLL_ORDER;

    /**
     * Built once from values() at class load; getEntries returns this same list on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
