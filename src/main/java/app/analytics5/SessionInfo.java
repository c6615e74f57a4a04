/*
 * Immutable holder for a first and a last timestamp, a complete flag and a metadata value, each
 * stored by the constructor exactly as given.
 */
package app.analytics5;

public final class SessionInfo {

    public final long firstTimestamp;
    public final long lastTimestamp;
    public final boolean complete;
    public final com.google.android.gms.internal.measurement.k1_2 metadata;

    public SessionInfo(long firstTimestamp, long lastTimestamp, boolean complete, com.google.android.gms.internal.measurement.k1_2 metadata) {
        this.firstTimestamp = firstTimestamp;
        this.lastTimestamp = lastTimestamp;
        this.complete = complete;
        this.metadata = metadata;
    }
}
