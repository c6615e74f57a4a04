/*
 * Declares the two payment actions, START_PAYMENT and TAKE_ADYEN_ACTION, with getEntries returning
 * them as EnumEntries.
 */
package app.payment.adyen2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaymentAction {
    START_PAYMENT,
    TAKE_ADYEN_ACTION;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
