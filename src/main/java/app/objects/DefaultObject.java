package app.objects;

public final class DefaultObject extends ObjectBase {
    /**
     * A single shared instance. The class is final and declares no state of its own.
     */
    public static final DefaultObject INSTANCE = new DefaultObject();
}
