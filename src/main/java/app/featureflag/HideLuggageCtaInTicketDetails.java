/*
 * Declares a flag type whose static field is assigned in the static block, during class
 * initialization, with the key "android_hide_luggage_cta_in_ticket_details".
 */
package app.featureflag;

public final class HideLuggageCtaInTicketDetails extends FeatureFlag2 {
    public static final HideLuggageCtaInTicketDetails HIDE_LUGGAGE_CTA_IN_TICKET_DETAILS;

    public HideLuggageCtaInTicketDetails(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        // Matches any instance of this class; the key plays no part, so the constant hashCode
        // agrees with it.
        return this == obj || (obj instanceof HideLuggageCtaInTicketDetails);
    }

    @Override
    public final int hashCode() {
        return 2051416543;
    }

    @Override
    public final String toString() {
        return "HideLuggageCtaInTicketDetails";
    }

    static {
        HIDE_LUGGAGE_CTA_IN_TICKET_DETAILS = new HideLuggageCtaInTicketDetails("android_hide_luggage_cta_in_ticket_details");
    }
}
