package app.payments;

/**
 * Base of the feature-flag singletons (app.featureflag.FeatureFlag2). Holds no state of its own;
 * each flag defines equality by its type.
 */
public abstract class FlagBase {

    public FlagBase() {
    }

    /**
     * Reads a stored attribute as a long timestamp; null when the text is not a whole number.
     */
    public static Long k(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
