/*
 * Segment result holding the fetched polyline list. Equality and hash follow the list's contents,
 * so two results built from equal lists match.
 */
package app.availability;

import atd.a.a_2;

import java.util.ArrayList;

public final class Success extends SegmentResult {
    public final ArrayList segmentPolyline;

    public Success(ArrayList segmentPolyline) {
        this.segmentPolyline = segmentPolyline;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Success)) {
            return false;
        }
        Success success = (Success) obj;
        // ArrayList.equals compares the elements pairwise in order, so element order matters.
        return this.segmentPolyline.equals(success.segmentPolyline);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.segmentPolyline.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return a_2.p(new StringBuilder("Success(segmentPolyline="), this.segmentPolyline, ")");
    }
}
