/*
 * Maps each OrderStatus ordinal to a case number: CANCELLED gets 1, and every other status keeps
 * 0. If CANCELLED is missing at runtime, the write is skipped.
 */
package ticketdetails;

import app.order.OrderStatus;

// Ordinal lookup table for switches over OrderStatus.
public abstract class CancelledStatusMap {
    public static final int[] $SwitchMap$app$order$OrderStatus;

    static {
        int[] ordinals = new int[OrderStatus.values().length];
        try {
            ordinals[OrderStatus.CANCELLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$order$OrderStatus = ordinals;
    }
}
