package app.ui.binding2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.resources3.LayoutResources;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The filter screen's layout binds through the search mapper to SortByBinding, with its sort_by include. */
@RunWith(RobolectricTestRunner.class)
public class SortByBindingTest {
    @Test
    public void filterLayoutInflatesToSortByBindingWithItsIncludedSortOptions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                LayoutResources.fragment_search_result_filter, new FrameLayout(activity), false);
        assertTrue(binding.getClass().getName(), binding instanceof SortByBinding);
        SortByBinding sortBy = (SortByBinding) binding;
        assertTrue(sortBy.headerView instanceof RadioButtonsBindingImpl);
        assertNotNull(sortBy.recyclerView);
        assertNotNull(sortBy.toggle);
        binding.executePendingBindings();
        // No view model yet: no trips, the apply button is off and the toggle's row hidden.
        assertFalse(sortBy.actionButton.isEnabled());
        assertTrue(sortBy.toggle.getVisibility() == View.GONE);
    }
}
