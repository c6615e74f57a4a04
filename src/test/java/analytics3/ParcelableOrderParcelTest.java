/*
 * Writes an order into a parcel and reads it back, expecting an equal order. The order has one
 * empty list, one info block and one attachment.
 */
package analytics3;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** An order read back from its parcel keeps its lists, written as a size followed by the items. */
@RunWith(RobolectricTestRunner.class)
public class ParcelableOrderParcelTest {

    @Test
    public void orderRoundTripsThroughAParcel() {
        ParcelableOrder order = new ParcelableOrder("1234567", "ref", "hash", "uid", new ArrayList<>(),
                new ArrayList<>(Collections.singletonList(new ParcelableOrderInfoBlock("info", "<p>Bring ID</p>", "Notice"))),
                new ArrayList<>(Collections.singletonList(new ParcelableOrderAttachment("Ticket", "ticket", "https://example.invalid/t.pdf", "pdf"))));

        Parcel parcel = Parcel.obtain();
        order.writeToParcel(parcel, 0);
        // Reading starts at the current data position, which sits after the written data, so it is
        // rewound to zero first.
        parcel.setDataPosition(0);
        ParcelableOrder copy = ParcelableOrder.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(order, copy);
    }
}
