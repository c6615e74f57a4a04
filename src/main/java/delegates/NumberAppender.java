package delegates;

/** String concatenation helper for messages that end in a value (a tag, a number). */
public final class NumberAppender {
    private NumberAppender() {
    }

    /** {@code prefix} followed by {@code value} as String.valueOf renders it. */
    public static String append(String prefix, Object value) {
        return prefix + value;
    }

    /** The same as {@link #append}. */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
