/*
 * Checks that InputFieldView reports, through its selection-text listener, whether its hint view
 * holds text, and calls its selected listener when that view is tapped.
 */
package de.braberio.search.ui.searchmask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The search mask's input field binds view_input_field through the app's mapper and reports its text and a tap on it. */
@RunWith(RobolectricTestRunner.class)
public class InputFieldViewTest {

    @Test
    public void typedSelectionIsReportedAndATapSelectsTheField() {
        InputFieldView field = new InputFieldView(RuntimeEnvironment.getApplication());
        List<Boolean> selections = new ArrayList<>();
        List<String> cleared = new ArrayList<>();
        field.setOnSelectionTextChangedListener(selections::add);
        field.setOnSelectedListener(() -> cleared.add("selected"));

        field.binding.hintView.setText("Berlin");
        field.binding.hintView.setText("");
        field.binding.hintView.performClick();

        // Setting "Berlin" and then an empty string yields true and then false, so each change
        // reports only whether text is present.
        assertEquals(List.of(true, false), selections);
        assertEquals("", field.getSelectionText().toString());
        assertEquals(List.of("selected"), cleared);
    }
}
