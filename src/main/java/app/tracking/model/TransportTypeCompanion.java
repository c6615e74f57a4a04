package app.tracking.model;

/**
 * The companion of {@link TransportType}; it holds no members.
 */
public final class TransportTypeCompanion {
}
