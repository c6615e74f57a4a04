/*
 * Builds a VehicleUiModel with one seat, one layout entry, one legend and one row mapping, writes
 * it into a Parcel, rewinds the parcel, and reads it back through CREATOR. The copy must be equal
 * to the original and must render the same toString. A field that the parcel drops or reorders
 * therefore shows up in one of the two checks.
 */
package app.vehicle;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.model2.SeatType;

import static org.junit.Assert.assertEquals;

/** A seat map survives the parcel that carries it between screens. */
@RunWith(RobolectricTestRunner.class)
public class VehicleUiModelParcelTest {

    @Test
    public void seatMapRoundTripsThroughAParcel() {
        VehicleLayoutSeatUiData seat = new VehicleLayoutSeatUiData(7, true, new BigDecimal("3.50"), true,
                "Comfort", "7A", 1, 3, 1.5, false);
        VehicleLayoutUiData layout = new VehicleLayoutUiData("seat", "1", "s7", "comfort", "https://img/seat",
                null, "https://img/taken");
        // values()[0] takes the enum's first constant, whichever that is.
        VehicleSeatLegendUiModel legend = new VehicleSeatLegendUiModel("Comfort", "3.50 €", SeatType.values()[0],
                "https://img/legend");
        Map<String, List<Integer>> map = new LinkedHashMap<>();
        map.put("A", Arrays.asList(1, 2));
        LinkedHashMap<String, VehicleLayoutUiData> data = new LinkedHashMap<>();
        data.put("s7", layout);
        LinkedHashMap<String, VehicleLayoutSeatUiData> seatMap = new LinkedHashMap<>();
        seatMap.put("7A", seat);
        VehicleUiModel model = new VehicleUiModel("trip", "leg", "bus", "Lower deck", map, data,
                new ArrayList<>(Collections.singletonList(seat)), seatMap,
                new ArrayList<>(Collections.singletonList(legend)), new ArrayList<>(Collections.singletonList(7)));

        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data; without the rewind, createFromParcel
        // would start reading from there.
        parcel.setDataPosition(0);
        VehicleUiModel copy = VehicleUiModel.CREATOR.createFromParcel(parcel);
        // recycle returns the Parcel to the platform's pool; the copy has already been read out by
        // then.
        parcel.recycle();

        assertEquals(model, copy);
        assertEquals(model.toString(), copy.toString());
    }
}
