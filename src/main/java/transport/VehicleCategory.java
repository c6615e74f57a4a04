package transport;

/**
 * Abstract class with no members, usable only as a common supertype.
 */
public abstract class VehicleCategory {
}
