/*
 * Checks the product type chooser against the app's configuration. The first test runs
 * GetConfigurationWorker through the app's worker factory, then opens the chooser for a DE to CZ
 * route. It lays the list out by hand, adds a bike and taps done, then reads the selection
 * returned in the result intent. The second test skips the worker and expects only the adult row
 * of the bundled configuration.
 */
package de.braberio.search.ui.producttypes;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.ListenableWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import app.image.AppUtils;
import app.injection.ConfigurationModule;
import de.braberio.app.FlixApp;
import de.braberio.backend.BackendTest;
import de.braberio.configurations.data.usecase.GetConfigurationWorker;
import de.braberio.testing.AppWorkers;
import rules.ParcelableSelectedProductType;
import search.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product type screen lists the route's types from the fetched configuration and returns the amounts the user set. */
@RunWith(RobolectricTestRunner.class)
public class ChooseProductTypeActivityTest extends BackendTest {

    @Test
    public void addingABikeToNoTravellerSelectsOneAdultAndDoneReturnsTheSelection() throws Exception {
        FlixApp app = (FlixApp) RuntimeEnvironment.getApplication();
        ConfigurationModule configuration = app.getAppInjector().getConfiguration();
        // The worker has to succeed before the activity starts; without the fetched configuration
        // the list shows the single bundled row seen in the second test.
        assertEquals(ListenableWorker.Result.success(),
                AppWorkers.run(app, configuration.getWorkerFactory(), GetConfigurationWorker.class, Data.EMPTY));

        // Children are passed in with a count of zero and do not appear in the result below, so
        // zero amounts are left out of the returned selection.
        List<ParcelableSelectedProductType> selected = List.of(new ParcelableSelectedProductType("children", "children", 0));
        // The selection is copied into an ArrayList, the list type the intent builder takes.
        Intent intent = AppUtils.createChooseProductTypeIntent(app, new ArrayList<>(selected), "DE", "CZ", false);
        ActivityController<ChooseProductTypeActivity> controller =
                Robolectric.buildActivity(ChooseProductTypeActivity.class, intent).setup();
        ChooseProductTypeActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.acpt_product_type_list_view);
        // Robolectric does not lay views out by itself, so the list is measured and placed in a
        // 1080 by 1920 frame; without this, getChildAt would find no rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Three rows come from the fetched configuration, and the third row (index 2) is bikes.
        assertEquals(3, list.getAdapter().getItemCount());
        View bikes = list.getChildAt(2);
        assertEquals("Bikes", ((TextView) bikes.findViewById(R.id.vptr_product_type_title)).getText().toString());

        // One tap on the bikes' plus, with no traveller chosen, also selects one adult: the result
        // is adult 1 and bike_slot 1.
        bikes.findViewById(R.id.vptr_product_type_plus).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // clickMenuItem returns whether the done item was handled, so the assertion also proves
        // the menu holds it.
        assertTrue(shadow.clickMenuItem(R.id.menu_product_type_selection_done));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ArrayList<ParcelableSelectedProductType> result = shadow.getResultIntent()
                .getParcelableArrayListExtra("selected_types_extra", ParcelableSelectedProductType.class);
        assertEquals(List.of(new ParcelableSelectedProductType("adult", "adult", 1),
                new ParcelableSelectedProductType("bike_slot", "bike_slot", 1)), result);
    }

    @Test
    public void beforeTheConfigurationIsFetchedTheBundledOneListsItsAdults() {
        // As the booking tab's passengers field opens it offline, before MainActivity's fetch has run.
        Intent intent = AppUtils.createChooseProductTypeIntent(RuntimeEnvironment.getApplication(), new ArrayList<>(), "DE", "CZ", false);
        ChooseProductTypeActivity activity = Robolectric.buildActivity(ChooseProductTypeActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.acpt_product_type_list_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Only one row appears here, against the three rows of the fetched configuration in the
        // first test.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Adults", ((TextView) list.getChildAt(0).findViewById(R.id.vptr_product_type_title)).getText().toString());
    }
}
