/*
 * Declares a flag type whose static field DYNAMIC_CARD, set in the static block, holds the key
 * "dynamic_card".
 */
package app.featureflag;

public final class DynamicAnnouncementCard extends FeatureFlag2 {
    public static final DynamicAnnouncementCard DYNAMIC_CARD;

    public DynamicAnnouncementCard(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof DynamicAnnouncementCard);
    }

    @Override
    public final int hashCode() {
        return -941875008;
    }

    @Override
    public final String toString() {
        // Gives the class name, not the key, so string output cannot be used to read the key.
        return "DynamicAnnouncementCard";
    }

    static {
        DYNAMIC_CARD = new DynamicAnnouncementCard("dynamic_card");
    }
}
