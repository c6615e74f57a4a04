package app.image;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** A packed float pair rounds to a packed int pair, each half on its own. */
public class AppUtilsTest {

    private static long packFloats(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    @Test
    public void roundsEachHalfOfAPackedPair() {
        assertEquals(AppUtils.packInts(2, -2), AppUtils.roundToIntPair(packFloats(1.5f, -2.5f)));
        assertEquals(AppUtils.packInts(-7, 3), AppUtils.roundToIntPair(packFloats(-7.2f, 2.6f)));
        assertEquals(0x00000001FFFFFFFFL, AppUtils.packInts(1, -1));
    }
}
