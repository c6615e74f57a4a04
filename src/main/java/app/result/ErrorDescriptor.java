package app.result;

/**
 * Subclasses supply the description text; this base keeps no state.
 */
public abstract class ErrorDescriptor {
    public abstract String getDescription();
}
