package du;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

/** A padded frame's payload is its length less the pad-length byte and the padding. */
public class PaddedFrameLengthTest {

    @Test
    public void paddingIsTakenOffAndTooMuchPaddingIsAProtocolError() throws IOException {
        assertEquals(6, r_2.a(10, 8, 3));
        assertEquals(7, r_2.a(10, 0, 3));
        IOException error = assertThrows(IOException.class, () -> r_2.a(4, 8, 5));
        assertEquals("PROTOCOL_ERROR padding 5 > remaining length 3", error.getMessage());
    }
}
