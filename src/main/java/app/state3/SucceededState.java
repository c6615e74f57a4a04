/*
 * The succeeded voucher state, shared as one INSTANCE, which StateCheck selectors 1 and 4 look
 * for.
 */
package app.state3;

public final class SucceededState extends VoucherState {
    public static final SucceededState INSTANCE = new SucceededState();
}
