/*
 * Value object carrying whether fine location should be requested. Two instances are equal exactly
 * when their flags match, and the hash follows Boolean.hashCode.
 */
package compose;

public final class RequestForegroundLocationPermission implements ParcelMeasure {

    /**
     * `true` if the location permission request should ask for fine location.
     */
    public final boolean requestFineLocation;

    public RequestForegroundLocationPermission(boolean requestFineLocation) {
        this.requestFineLocation = requestFineLocation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Also returns false for null, since null is never an instance.
        if (!(obj instanceof RequestForegroundLocationPermission)) {
            return false;
        }
        RequestForegroundLocationPermission that = (RequestForegroundLocationPermission) obj;
        return this.requestFineLocation == that.requestFineLocation;
    }

    @Override
    public final int hashCode() {
        // Boxing gives Boolean's hash, 1231 for true and 1237 for false, which agrees with equals.
        Boolean requestFineLocationObj = this.requestFineLocation;
        return requestFineLocationObj.hashCode();
    }

    @Override
    public final String toString() {
        return "RequestForegroundLocationPermission(requestFineLocation=" + this.requestFineLocation + ")";
    }
}
