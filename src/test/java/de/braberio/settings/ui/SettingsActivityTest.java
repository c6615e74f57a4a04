/*
 * Starts the settings activity under Robolectric and checks its inflated layout in three ways: the
 * binding object's type, whether the toolbar reached through the binding is the same view the
 * activity finds by id, and whether the action bar title equals the open-settings action string.
 */
package de.braberio.settings.ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.resource.ids.StringResources;
import ticket.databinding.ToolbarAltBinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The settings screen binds its layout through the app's root data-binder mapper. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void settingsScreenInflatesThroughTheRootMapper() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(activity.binding instanceof ToolbarAltBinding);
        assertSame(activity.binding.toolbar.toolbar, activity.findViewById(de.braberio.R.id.toolbar));
        assertEquals(activity.getString(StringResources.open_application_settings_action),
                activity.getSupportActionBar().getTitle().toString());
    }
}
