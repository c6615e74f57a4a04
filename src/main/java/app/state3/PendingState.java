/*
 * The pending voucher state, shared as one INSTANCE, which StateCheck selectors 1 and 2 look for.
 */
package app.state3;

public final class PendingState extends VoucherState {
    public static final PendingState INSTANCE = new PendingState();
}
