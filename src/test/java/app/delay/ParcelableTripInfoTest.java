/*
 * Builds a trip by hand with one stop and one leg, checks the stop's adjusted departure, and then
 * writes the whole ParcelableTripInfo into a Parcel and reads it back through its CREATOR. The
 * same stop object appears in the leg's stop list and in its InProgressBetweenStops state, so the
 * parcel has to carry both references. Equality between the copy and the original relies on the
 * equals methods of these types.
 */
package app.delay;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import app.parcel4.ParcelableDateTime;
import app.tracking.model.TransportType;
import deviation.DeviationClass;
import deviation.DeviationType;
import model.location.ParcelableCoordinates;

import static org.junit.Assert.assertEquals;

/** A trip's live state crosses a parcel whole; a stop's times are shifted by their deviations. */
@RunWith(RobolectricTestRunner.class)
public class ParcelableTripInfoTest {

    @Test
    public void liveTripRoundTripsAndStopsShiftByDeviation() {
        // The first time is 1000 epoch seconds in the Europe/Berlin zone, and the deviation is
        // 120, classed as a real-time delay.
        ParcelableStop stop = new ParcelableStop(
                new ParcelableDateTime(1000, "Europe/Berlin"), null,
                new ParcelablePlatform("3", "4"), null,
                new ParcelableRideStation("uuid-1", "Berlin ZOB", new ParcelableCoordinates(52.5, 13.28)),
                new Deviation(120, DeviationClass.DELAYED, DeviationType.REAL_TIME), null);
        ParcelableTripLeg leg = new ParcelableTripLeg(new ArrayList<>(Collections.singletonList(stop)),
                new InProgressBetweenStops(stop), TransportType.BUS, "N42", "Hamburg");
        ParcelableTripInfo info = new ParcelableTripInfo(new ArrayList<>(Collections.singletonList(leg)));

        // The adjusted departure adds the deviation to the base time: 1000 + 120 = 1120 seconds.
        assertEquals(1120, stop.getAdjustedDeparture().getEpochSecond());

        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it must be reset to 0 before the read.
        parcel.setDataPosition(0);
        ParcelableTripInfo copy = ParcelableTripInfo.CREATOR.createFromParcel(parcel);
        // Recycling returns the parcel to Android's pool once the copy has been built.
        parcel.recycle();
        assertEquals(info, copy);
    }
}
