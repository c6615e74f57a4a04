/*
 * Declares a flag type with one shared instance keyed "android_hide_luggage_cta_in_ticket_list".
 */
package app.featureflag;

public final class HideLuggageCtaInTicketList extends FeatureFlag2 {
    public static final HideLuggageCtaInTicketList HIDE_LUGGAGE_CTA_IN_TICKET_LIST = new HideLuggageCtaInTicketList("android_hide_luggage_cta_in_ticket_list");

    public HideLuggageCtaInTicketList(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof HideLuggageCtaInTicketList);
    }

    @Override
    public final int hashCode() {
        // Fixed for every instance, as equals ignores the key and compares only the class.
        return 1243344417;
    }

    @Override
    public final String toString() {
        // Class name, not key.
        return "HideLuggageCtaInTicketList";
    }
}
