package app.result;

/**
 * Subclasses supply the description text; this base keeps no state.
 */
public abstract class ErrorDescriptor {
    public abstract String getDescription();

    /** The text to show or log for this error: its description. */
    public final String message() {
        return getDescription();
    }
}
