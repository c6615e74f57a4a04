package text;

/** String building for a generated toString: the builder, one value, the closing text. */
public final class HashUtils {
    private HashUtils() {
    }

    public static String appendToString(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
