/*
 * The cancelled voucher state, shared as one INSTANCE, which StateCheck detects by type.
 */
package app.state3;

public final class CancelledState extends VoucherState {
    public static final CancelledState INSTANCE = new CancelledState();
}
