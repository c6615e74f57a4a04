/*
 * The empty voucher state, shared as one INSTANCE, which StateCheck selector 0 detects by type.
 */
package app.state3;

public final class EmptyState extends VoucherState {
    public static final EmptyState INSTANCE = new EmptyState();
}
