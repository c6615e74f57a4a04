/*
 * Immutable wrapper that exposes a VoucherCodePreference through its single final field, client.
 */
package app.consent;

import storage.preferences.VoucherCodePreference;

public final class ConsentClient {
    public final VoucherCodePreference client;

    public ConsentClient(VoucherCodePreference voucherCodePreference) {
        this.client = voucherCodePreference;
    }
}
