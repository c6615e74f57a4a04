/*
 * Declares a flag type with one static instance keyed "android_remove_trip_from_cart_on_back".
 */
package app.featureflag;

public final class RemoveTripFromCartOnBack extends FeatureFlag2 {
    public static final RemoveTripFromCartOnBack REMOVE_TRIP_FROM_CART_ON_BACK = new RemoveTripFromCartOnBack("android_remove_trip_from_cart_on_back");

    public RemoveTripFromCartOnBack(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality by class only, never by key; the constant hashCode relies on this.
        return this == obj || (obj instanceof RemoveTripFromCartOnBack);
    }

    @Override
    public final int hashCode() {
        return 1110327535;
    }

    @Override
    public final String toString() {
        // Returns the class name rather than the key.
        return "RemoveTripFromCartOnBack";
    }
}
