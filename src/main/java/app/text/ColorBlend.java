package app.text;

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
}
