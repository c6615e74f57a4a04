/*
 * Shared instance of this field-less AddressPolicyParams subtype, held in INSTANCE.
 */
package app.installment;

import app.installment.AddressPolicyParams;

public final class DefaultPolicy extends AddressPolicyParams {
    public static final DefaultPolicy INSTANCE = new DefaultPolicy();
}
