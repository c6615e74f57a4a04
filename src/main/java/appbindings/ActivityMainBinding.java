/*
 * Binds the main screen's layout to typed view fields and keeps the included toolbar binding in
 * step with it. The static tables place each view in a slot: slot 2 is filled from the toolbar
 * layout, and slots 3 to 5 are found by view id. Each call that invalidates, checks for pending
 * work, sets the lifecycle owner or executes acts on this binding first and then on the toolbar's
 * binding, when there is one. dirtyFlags is read and written only inside blocks synchronized on
 * this binding.
 */
package appbindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.resource.ids.LayoutResourceIds;
import app.ui.widgets2.ToolbarBinding;
import app.wiring.IdRes;

/**
 * The binding of layout activity_main (MainActivity): the toolbar include, the fragment container, the bottom
 * navigation and the compose overlay. Has no variables; its only child binding is the toolbar's.
 */
public class ActivityMainBinding extends ViewDataBinding {
    /** Slot 2 holds the toolbar include (inside slot 1, the RelativeLayout). */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    public static final SparseIntArray viewsWithIds;

    static {
        // Sized for six view slots; the highest slot index used below is 5.
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        includedLayouts.setIncludes(1, new int[]{2}, new int[]{LayoutResourceIds.toolbar}, new String[]{"toolbar"});
        viewsWithIds = new SparseIntArray();
        // Slots 3 to 5 are looked up by view id, after the slots taken by the containers and the
        // include.
        viewsWithIds.put(IdRes.am_fragment_container, 3);
        viewsWithIds.put(IdRes.am_bottom_navigation, 4);
        viewsWithIds.put(IdRes.am_composable, 5);
    }

    public final BottomNavigationView amBottomNavigation;
    public final ComposeView amComposeView;
    public final FragmentContainerView amFragmentContainer;
    public final ToolbarBinding amToolbar;
    /** The included toolbar's binding, as the mapper sets its containing binding. */
    public final ToolbarBinding includedToolbar;

    public long dirtyFlags;

    public ActivityMainBinding(Object bindingComponent, View root, BottomNavigationView amBottomNavigation,
            ComposeView amComposeView, FragmentContainerView amFragmentContainer, ToolbarBinding amToolbar) {
        super(1, root, bindingComponent);
        this.amBottomNavigation = amBottomNavigation;
        this.amComposeView = amComposeView;
        this.amFragmentContainer = amFragmentContainer;
        this.amToolbar = amToolbar;
        this.includedToolbar = amToolbar;
        // Registering the toolbar as contained links it to this binding; the null checks below let
        // a missing toolbar be skipped everywhere.
        if (amToolbar != null) {
            setContainedBinding(amToolbar);
        }
    }

    public BottomNavigationView getBottomNavigationView() {
        return amBottomNavigation;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        if (amToolbar != null) {
            amToolbar.invalidateAll();
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if this binding or the toolbar's is dirty; the lock is released before
        // the toolbar is asked.
        return amToolbar != null && amToolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(Object variable) {
        // There are no variables, so every variable is refused with false.
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        if (amToolbar != null) {
            // The toolbar gets the same lifecycle owner as this screen.
            amToolbar.setLifecycleOwner(lifecycleOwner);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No data is bound here, so executing only clears the flags and then runs the
            // toolbar's pending bindings.
            dirtyFlags = 0L;
        }
        if (amToolbar != null) {
            executeBindingsOn(amToolbar);
        }
    }
}
