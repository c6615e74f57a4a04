package consent.tcf.encoding;

import org.junit.Test;

import app.model.BitVector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The vendor vectors of a TC string: written in range mode when that is shorter, and read back. */
public class VectorCodecTest {

    @Test
    public void vendorVectorRoundTripsThroughRangeEncoding() throws Throwable {
        BitVector vendors = new BitVector();
        for (int id = 1; id <= 40; id++) vendors.set(id);
        vendors.set(90);

        String encoded = VectorCodec.INSTANCE.encodeVector(vendors);
        // maxId 90, range mode, two entries: 1-40 and the single 90.
        assertEquals("0000000001011010" + "1" + "000000000010"
                + "1" + "0000000000000001" + "0000000000101000"
                + "0" + "0000000001011010", encoded);

        BitVector decoded = VectorCodec.INSTANCE.decodeVector(encoded);
        assertTrue(decoded.get(1));
        assertTrue(decoded.get(40));
        assertFalse(decoded.get(41));
        assertTrue(decoded.get(90));
        assertEquals(encoded.length(), decoded.getLength());
    }
}
