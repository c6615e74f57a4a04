package app.checkout2;

public final class Placeholder {
    /**
     * Single shared instance; the class holds no state.
     */
    public static final Placeholder INSTANCE = new Placeholder();
}
