/*
 * Declares the three payment steps in the order GET_SIGNATURE, PROCESS_PAYMENT, POLL_ORDER;
 * getEntries returns them as EnumEntries.
 */
package app.payment.adyen2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaymentStep {
    GET_SIGNATURE,
    PROCESS_PAYMENT,
    POLL_ORDER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
