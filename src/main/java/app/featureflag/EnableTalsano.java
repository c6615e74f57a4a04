/*
 * Declares a flag type whose shared static instance passes its key string up to FeatureFlag2.
 */
package app.featureflag;

public final class EnableTalsano extends FeatureFlag2 {
    public static final EnableTalsano ENABLE_TALSANO = new EnableTalsano("android_enable_talsano");

    public EnableTalsano(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof EnableTalsano);
    }

    @Override
    public final int hashCode() {
        return 1339743225;
    }

    @Override
    public final String toString() {
        // Prints the class name rather than the stored key.
        return "EnableTalsano";
    }
}
