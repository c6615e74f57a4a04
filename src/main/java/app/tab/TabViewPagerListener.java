/*
 * Keeps the same scroll-state pair as TabPagerListener, with the same rules for indicator movement
 * and selection. Here it runs as a PageChangeBase whose onPageScrolled also receives a pixel
 * offset, which this class ignores.
 */
package app.tab;

import com.google.android.material.tabs.TabLayout;

import app.dispatch10.PageChangeBase;

import java.lang.ref.WeakReference;

/**
 * A {@link PageChangeBase} which keeps a {@link TabLayout} in step with page changes.
 */
public final class TabViewPagerListener extends PageChangeBase {
    public int scrollState;
    public int previousScrollState;

    /**
     * The weak reference lets the layout be collected while this listener is still registered;
     * every callback then returns without doing anything.
     */
    public final WeakReference<TabLayout> layoutRef;

    public TabViewPagerListener(TabLayout tabLayout) {
        layoutRef = new WeakReference<TabLayout>(tabLayout);
        scrollState = 0;
        previousScrollState = 0;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // The previous state must be captured first, because the decisions in onPageScrolled and
        // onPageSelected compare it with the new state.
        this.previousScrollState = this.scrollState;
        this.scrollState = state;
        TabLayout tabLayout = (TabLayout) this.layoutRef.get();
        if (tabLayout != null) {
            tabLayout.V = this.scrollState;
        }
    }

    @Override
    public final void onPageScrolled(int position, float f, int offsetPixels) {
        TabLayout tabLayout = (TabLayout) this.layoutRef.get();
        if (tabLayout != null) {
            // Only the position and the fraction reach the layout; for state 2 entered from 0,
            // both flag arguments are false.
            tabLayout.o(position, f, this.scrollState != 2 || this.previousScrollState == 1, (this.scrollState == 2 && this.previousScrollState == 0) ? false : true, false);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        TabLayout tabLayout = (TabLayout) this.layoutRef.get();
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
            int state = this.scrollState;
            boolean updateIndicator = false;
            // A selection made while dragging (state 1), or while settling after a drag, passes
            // false, for example state 2 with a previous state of 1.
            if (state == 0 || (state == 2 && this.previousScrollState == 0)) {
                updateIndicator = true;
            }
            tabLayout.m(tabLayout.i(position), updateIndicator);
        }
    }
}
