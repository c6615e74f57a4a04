/*
 * Computes how much of a frame's length is left after padding.
 */
package du;

import java.io.IOException;

public abstract class r_2 {
    public static int a(int readableLength, int frameFlags, int padding) throws IOException {
        int remaining = readableLength;
        // Flag bit 8 takes one byte first: length 10, flags 8, padding 3 gives 10 - 1 - 3 = 6,
        // while padding 10 exceeds 9 and throws.
        if ((frameFlags & 8) != 0) {
            remaining--;
        }
        if (padding > remaining) {
            throw new IOException(atd.a.a_2.l(padding, remaining, "PROTOCOL_ERROR padding ", " > remaining length "));
        }
        return remaining - padding;
    }
}
