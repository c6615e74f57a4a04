/*
 * Declares a flag type whose public static instance stores the key
 * "android_checkout_display_edit_for_saved_payment" in FeatureFlag2.key.
 */
package app.featureflag;

public final class CheckoutDisplayEditForSavedPayment extends FeatureFlag2 {
    public static final CheckoutDisplayEditForSavedPayment CHECKOUT_DISPLAY_EDIT_FOR_SAVED_PAYMENT = new CheckoutDisplayEditForSavedPayment("android_checkout_display_edit_for_saved_payment");

    public CheckoutDisplayEditForSavedPayment(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        // Any object of this class counts as equal whatever its key, so comparing flags amounts to
        // comparing their types.
        return this == obj || (obj instanceof CheckoutDisplayEditForSavedPayment);
    }

    @Override
    public final int hashCode() {
        return 1269045144;
    }

    @Override
    public final String toString() {
        return "CheckoutDisplayEditForSavedPayment";
    }
}
