/*
 * Builds a DistanceFormatter whose DistanceUnitProvider takes the unit from a string preference
 * and otherwise from the country that CountryCodeResolver finds. Here that country comes from the
 * SIM country set on Robolectric's TelephonyManager shadow. A German SIM yields kilometres. A US
 * SIM stores "miles" in the preference, and after that a German SIM still gets miles because the
 * stored value wins.
 */
package app.distance;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.context.ContextHolder;
import app.context.CountryCodeResolver;
import dalvora.StringPreference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Stations show distances in the unit of the user's country, chosen once and kept. */
@RunWith(RobolectricTestRunner.class)
public class DistanceFormatterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("distance", Context.MODE_PRIVATE);

    private DistanceFormatter formatter(String simCountry) {
        // Each call sets the SIM country on the shadow of the shared telephony service, which the
        // resolver consults through the context holder.
        shadowOf(context.getSystemService(TelephonyManager.class)).setSimCountryIso(simCountry);
        DistanceUnitProvider units = new DistanceUnitProvider(
                new StringPreference(prefs, "distance_unit"), new CountryCodeResolver(new ContextHolder(context)));
        return new DistanceFormatter(context, units);
    }

    @Test
    public void kilometersOutsideTheUs() {
        // 1000 is shown as 1.0 km, with one decimal place.
        assertEquals("1.0 km", formatter("de").formatDistance(1000f));
    }

    @Test
    public void usSimChoosesMilesOnceAndTheChoiceIsKept() {
        assertEquals("0.0 mi", formatter("us").formatDistance(0f));
        // The first formatting call wrote the chosen unit into the preference.
        assertEquals("miles", prefs.getString("distance_unit", null));
        // A new formatter with a German SIM still shows miles, because the stored choice is read
        // before the SIM country.
        assertEquals("0.0 mi", formatter("de").formatDistance(0f));
    }
}
