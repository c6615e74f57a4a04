package app.text;

import java.util.Collections;
import java.util.Map;

/**
 * The last step of the app's toString methods: the last value and the closing character appended.
 */
public final class ColorBlend {

    private ColorBlend() {
    }

    public static String finish(StringBuilder builder, int value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /**
     * An error message: the text followed by the value it is about (null reads "null").
     */
    public static String messageFor(String text, Object value) {
        return text + value;
    }

    /**
     * Same as messageFor, under the name the checkout serializers call it by.
     */
    public static String describe(String text, Object value) {
        return messageFor(text, value);
    }

    /**
     * A read-only map of one entry, as the tracking events hand their payload to a tracker.
     */
    public static Map<String, Object> singleMap(String key, Object value) {
        return Collections.singletonMap(key, value);
    }

    public static Map<String, Object> singleEntry(String key, Object value) {
        return singleMap(key, value);
    }

    public static Map<String, Object> mapWith(String key, Object value) {
        return singleMap(key, value);
    }

    /** The tracking events' payload map, under the name they call it by. */
    public static Map<String, Object> wrapEvent(String key, Object value) {
        return singleMap(key, value);
    }

    /** Same as messageFor, under the name the tracking events call it by. */
    public static String concat(String text, Object value) {
        return messageFor(text, value);
    }

    /** One step of a field-by-field hash: (value's hash + partial) * multiplier. */
    public static int hash(Object value, int partial, int multiplier) {
        return (value.hashCode() + partial) * multiplier;
    }
}
