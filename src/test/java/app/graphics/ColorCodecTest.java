package app.graphics;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Hex colours are read as red, green, blue, with or without the leading '#'. */
public class ColorCodecTest {

    @Test
    public void parsesRedGreenBlue() {
        assertEquals(new Color2(10, 27, 44), Color2.Companion.parseColor("#0a1b2c"));
        assertEquals("Color(red=255, green=128, blue=0)", ColorCodec.INSTANCE.parseColor("ff8000").toString());
        assertEquals("0a", ColorCodec.INSTANCE.toHex(10));
    }
}
