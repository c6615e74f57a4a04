/*
 * Value type for a red, green and blue triple, with equality, hashing and text built from the
 * three ints. No range is checked, so any int is kept as given.
 */
package app.graphics;

import app.text.ColorBlend;

public final class Color2 {

    /**
     * Shared ColorCodec singleton, reachable from the class.
     */
    public static final ColorCodec Companion = ColorCodec.INSTANCE;
    public final int red;
    public final int green;
    public final int blue;

    public Color2(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Color2)) {
            return false;
        }
        app.graphics.Color2 otherColor = (app.graphics.Color2) other;
        int otherRed = otherColor.red;
        if (this.red != otherRed) {
            return false;
        }
        if (this.green != otherColor.green) {
            return false;
        }
        return this.blue == otherColor.blue;
    }

    @Override
    public final int hashCode() {
        // Combines the channels with multiplier 31: (1, 2, 3) gives (1*31+2)*31+3 = 964. Large
        // values wrap in int arithmetic, and the result is still a usable hash.
        return (this.red * 31 + this.green) * 31 + this.blue;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Color(red=");
        sb.append(this.red);
        sb.append(", green=");
        sb.append(this.green);
        sb.append(", blue=");
        // ColorBlend.finish completes the text from the builder, blue and ')' instead of appending
        // them here.
        return ColorBlend.finish(sb, this.blue, ')');
    }
}
