/*
 * Calls formatDescription once for each orientation and checks the text it returns; the boolean
 * picks which end of the scale the description belongs to.
 */
package app.ui.micro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.micro.answers.Orientation;

import static org.junit.Assert.assertEquals;

/** The NPS scale's end descriptions: as given in a row, none in a column, spelled out in portrait. */
@RunWith(RobolectricTestRunner.class)
public class DescriptionFormatterTest {

    @Test
    public void descriptionsFollowTheLayout() {
        DescriptionFormatter formatter = new DescriptionFormatter(RuntimeEnvironment.getApplication());
        assertEquals("Not likely", formatter.formatDescription("Not likely", true, Orientation.Horizontal));
        // A null description yields an empty string rather than null.
        assertEquals("", formatter.formatDescription(null, true, Orientation.Horizontal));
        assertEquals("", formatter.formatDescription("Not likely", true, Orientation.Vertical));
        // In portrait the end's value is written before the text: true marks the low end as 0, and
        // false marks the high end as 10.
        assertEquals("0 = Not likely", formatter.formatDescription("Not likely", true, Orientation.PortraitHorizontal));
        assertEquals("10 = Very likely", formatter.formatDescription("Very likely", false, Orientation.PortraitHorizontal));
        // A blank description counts as none, even in portrait.
        assertEquals("", formatter.formatDescription(" ", false, Orientation.PortraitHorizontal));
    }
}
