/*
 * Declares a flag type whose static field DYNAMIC_BANNER, set in the static block, holds the key
 * "dynamic_banner" without an android prefix.
 */
package app.featureflag;

public final class DynamicAnnouncementBanner extends FeatureFlag2 {
    public static final DynamicAnnouncementBanner DYNAMIC_BANNER;

    public DynamicAnnouncementBanner(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal to any DynamicAnnouncementBanner, regardless of the key passed in.
        return this == obj || (obj instanceof DynamicAnnouncementBanner);
    }

    @Override
    public final int hashCode() {
        return 1067481308;
    }

    @Override
    public final String toString() {
        return "DynamicAnnouncementBanner";
    }

    static {
        DYNAMIC_BANNER = new DynamicAnnouncementBanner("dynamic_banner");
    }
}
