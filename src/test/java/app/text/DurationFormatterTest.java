/*
 * Checks DurationFormatter's text for four durations. 90,061 s is 1 d 1 h 1 min 1 s and reads "1 d
 * 1 h 1 min", with the seconds dropped. 49 h 5 min reads only "2 d", 120 min reads "2 h" with no
 * zero minutes, and zero reads "0 min".
 */
package app.text;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.Duration;

import static org.junit.Assert.assertEquals;

/** Trip durations read in days, hours and minutes; from two days up only the days are shown. */
@RunWith(RobolectricTestRunner.class)
public class DurationFormatterTest {

    private final DurationFormatter formatter = new DurationFormatter(RuntimeEnvironment.getApplication());

    @Test
    public void daysHoursAndMinutes() {
        assertEquals("1 d 1 h 1 min", formatter.formatDuration(Duration.ofSeconds(90_061)).toString());
        assertEquals("2 d", formatter.formatDuration(Duration.ofHours(49).plusMinutes(5)).toString());
        assertEquals("2 h", formatter.formatDuration(Duration.ofMinutes(120)).toString());
        assertEquals("0 min", formatter.formatDuration(Duration.ZERO).toString());
    }
}
