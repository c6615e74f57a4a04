package checks;

/**
 * Runtime checks of the app's own collections: a broken precondition ends the call with an
 * IllegalStateException that carries the message.
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
