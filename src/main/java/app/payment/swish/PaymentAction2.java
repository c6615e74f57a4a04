package app.payment.swish;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum PaymentAction2 {
    START_PAYMENT,
    TAKE_ADYEN_ACTION;

    /**
     * Built once from values() at class load; getEntries returns this same list on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
