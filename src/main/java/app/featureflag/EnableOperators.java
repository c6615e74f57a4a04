/*
 * Declares a flag type with one static instance keyed "android_enable_operators".
 */
package app.featureflag;

public final class EnableOperators extends FeatureFlag2 {
    public static final EnableOperators ENABLE_OPERATORS = new EnableOperators("android_enable_operators");

    public EnableOperators(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares by class only; with the constant hashCode, every instance lands in the same
        // hash bucket and matches.
        return this == obj || (obj instanceof EnableOperators);
    }

    @Override
    public final int hashCode() {
        return 1081478518;
    }

    @Override
    public final String toString() {
        return "EnableOperators";
    }
}
