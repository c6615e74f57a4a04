/*
 * Builds a SingleLineChipGroup in a themed Robolectric activity, with the extra-count layout
 * passed as an XML attribute, and fills it with five fixed-width chips. It then measures and lays
 * the group out at 700 px and counts the chips that were given a position. It also checks the row
 * count and the text of the count chip the group appends. Finally it checks that the group cannot
 * be built without that attribute.
 */
package de.braberio.common.ui.view.chip;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.resources4.StyleRes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

/** Chips that don't fit in the one row are hidden and counted on the "+N" chip. */
@RunWith(RobolectricTestRunner.class)
public class SingleLineChipGroupTest {

    @Test
    public void hiddenChipsAreCountedOnTheExtraChip() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Chips take their style from the activity's theme, so the theme is set before any chip is
        // created.
        activity.setTheme(StyleRes.Theme_Flix_App);
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(de.braberio.R.attr.extraCountLayoutId, "@layout/view_chip_group_extra_count")
                .build();
        SingleLineChipGroup group = new SingleLineChipGroup(activity, attrs);
        for (int i = 0; i < 5; i++) {
            Chip chip = new Chip(activity);
            chip.setText("Stop " + i);
            // Every chip is 200 px wide, so the widths alone decide how many fit in the row.
            group.addView(chip, new ViewGroup.MarginLayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Worked numbers: in a 700 px row, three 200 px chips take 600 px and leave room for the
        // count chip, so chips 3 and 4 are left over and counted as "+2".
        int width = View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST);
        group.measure(width, height);
        group.layout(0, 0, 700, group.getMeasuredHeight());

        int shown = 0;
        for (int i = 0; i < 5; i++) {
            // A chip that was not placed keeps a right edge of 0, so a positive right edge marks a
            // chip laid out in the row.
            if (group.getChildAt(i).getRight() > 0) shown++;
        }
        assertEquals(3, shown);
        assertEquals(1, group.getRowCount());
        // Six children: the five chips plus the count chip the group adds.
        assertEquals(6, group.getChildCount());
        assertEquals("+2", group.extraCountView.getText().toString());

        // The constructor without an attribute set has no extraCountLayoutId, and it rejects that
        // with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new SingleLineChipGroup(activity));
    }
}
