/*
 * Immutable value holding five boolean consent flags, compared and hashed field by field, so two
 * instances with the same flags behave as equal keys in maps and sets.
 */
package consent3;

public final class MediationGranularConsent {

    public final boolean eea;
    public final boolean analyticsStorage;
    public final boolean adStorage;
    public final boolean adUserData;
    public final boolean adPersonalization;

    public MediationGranularConsent(boolean eea, boolean analyticsStorage, boolean adStorage, boolean adUserData, boolean adPersonalization) {
        this.eea = eea;
        this.analyticsStorage = analyticsStorage;
        this.adStorage = adStorage;
        this.adUserData = adUserData;
        this.adPersonalization = adPersonalization;
    }

    /**
     * Compares fields in declaration order and returns at the first difference; instanceof makes a
     * null argument return false, and because the class is final no subclass can make the
     * comparison asymmetric.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediationGranularConsent)) {
            return false;
        }
        MediationGranularConsent mediationGranularConsent = (MediationGranularConsent) obj;
        if (this.eea != mediationGranularConsent.eea) {
            return false;
        }
        if (this.analyticsStorage != mediationGranularConsent.analyticsStorage) {
            return false;
        }
        if (this.adStorage != mediationGranularConsent.adStorage) {
            return false;
        }
        if (this.adUserData != mediationGranularConsent.adUserData) {
            return false;
        }
        return this.adPersonalization == mediationGranularConsent.adPersonalization;
    }

    /**
     * Uses 1231 for true and 1237 for false, the values Boolean.hashCode returns, folded with the
     * usual 31 multiplier; with all five flags false the result is 1180475285, which still fits in
     * an int.
     */
    @Override
    public final int hashCode() {
        return ((((this.eea ? 1231 : 1237) * 31 + (this.analyticsStorage ? 1231 : 1237)) * 31
                + (this.adStorage ? 1231 : 1237)) * 31 + (this.adUserData ? 1231 : 1237)) * 31
                + (this.adPersonalization ? 1231 : 1237);
    }

    /**
     * Produces text such as MediationGranularConsent(eea=true, analyticsStorage=false,
     * adStorage=false, adUserData=false, adPersonalization=false).
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MediationGranularConsent(eea=");
        sb.append(this.eea);
        sb.append(", analyticsStorage=");
        sb.append(this.analyticsStorage);
        sb.append(", adStorage=");
        sb.append(this.adStorage);
        sb.append(", adUserData=");
        sb.append(this.adUserData);
        sb.append(", adPersonalization=");
        sb.append(this.adPersonalization);
        sb.append(')');
        return sb.toString();
    }
}
