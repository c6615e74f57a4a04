/*
 * Shared instance of this field-less AddressPolicyParams subtype, held in INSTANCE.
 */
package app.installment;

import app.installment.AddressPolicyParams;

public final class FallbackPolicy extends AddressPolicyParams {
    public static final FallbackPolicy INSTANCE = new FallbackPolicy();
}
