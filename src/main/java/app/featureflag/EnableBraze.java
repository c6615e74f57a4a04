/*
 * Declares a flag type with one shared instance whose key string FeatureFlag2 holds.
 */
package app.featureflag;

public final class EnableBraze extends FeatureFlag2 {
    public static final EnableBraze ENABLE_BRAZE = new EnableBraze("android_enable_braze");

    public EnableBraze(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality depends on the class only and never on the stored key.
        return this == obj || (obj instanceof EnableBraze);
    }

    @Override
    public final int hashCode() {
        return -1366681181;
    }

    @Override
    public final String toString() {
        return "EnableBraze";
    }
}
