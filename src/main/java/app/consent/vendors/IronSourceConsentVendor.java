/*
 * Forwards a consent decision to the IronSource SDK, either as do_not_sell metadata or as a
 * consent flag.
 */
package app.consent.vendors;

import consent4.ConsentSettings;

import app.consent4.ConsentProvider;

import com.ironsource.mediationsdk.IronSource;

public final class IronSourceConsentVendor extends ConsentProvider {
    public final String displayName;
    public final ConsentSettings provider;

    public IronSourceConsentVendor(ConsentSettings provider) {
        super("Iron Source", provider);
        this.displayName = "Iron Source";
        this.provider = provider;
    }

    @Override
    public final boolean applyConsent(boolean granted, boolean useDoNotSell) {
        Exception exc;
        try {
            // A missing SDK class throws here, inside the same try, so it is reported and yields
            // false before any IronSource call.
            Class.forName("com.ironsource.mediationsdk.IronSource");
            if (useDoNotSell) {
                // The metadata value is the text of the inverted flag: granted false sends the
                // string "true".
                IronSource.setMetaData("do_not_sell", String.valueOf(!granted));
            } else {
                IronSource.setConsent(granted);
            }
            return true;
        } catch (Exception e) {
            exc = e;
        }
        reportFailure(exc);
        return false;
    }

    @Override
    public final ConsentSettings getSettings() {
        return this.provider;
    }

    @Override
    public final String getName() {
        return this.displayName;
    }
}
