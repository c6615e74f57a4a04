/*
 * Value for one fixed URL query parameter. Every instance equals every other, shares one constant
 * hash and prints the same key and value.
 */
package app.braze2;

public final class MfbSourceQueryParam {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MfbSourceQueryParam)) {
            return false;
        }
        // There are no fields to compare, so any two instances are equal.
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 1353551495;
    }

    @Override
    public final String toString() {
        return "UrlQueryParam(key=mfb_source, value=mfbapp)";
    }
}
