package app.featureflag;

/**
 * Flags named by what they switch on. SEGMENT_EXTRAS adds the extras of a trip's segments to the
 * trip details sheet.
 */
public final class Feature extends FeatureFlag2 {
    public static final Feature SEGMENT_EXTRAS = new Feature("android_segment_extras");

    public Feature(String str) {
        super(str);
    }
}
