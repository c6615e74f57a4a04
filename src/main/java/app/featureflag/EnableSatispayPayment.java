/*
 * Declares a flag type whose single static instance passes its key string to FeatureFlag2.
 */
package app.featureflag;

public final class EnableSatispayPayment extends FeatureFlag2 {
    public static final EnableSatispayPayment ENABLE_SATISPAY_PAYMENT = new EnableSatispayPayment("android_enable_satispay_payment");

    public EnableSatispayPayment(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal to any instance of this class; the key is ignored, keeping the fixed hashCode
        // consistent.
        return this == obj || (obj instanceof EnableSatispayPayment);
    }

    @Override
    public final int hashCode() {
        return 1446389685;
    }

    @Override
    public final String toString() {
        return "EnableSatispayPayment";
    }
}
