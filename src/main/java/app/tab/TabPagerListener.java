/*
 * Keeps a TabLayout in step with a pager. It records the last two scroll states, pushes the
 * current one into the layout, and uses the pair to decide how scrolling moves the indicator and
 * whether selecting a page also updates it. The layout is held weakly, and every callback does
 * nothing once the layout has been collected.
 */
package app.tab;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabPagerListener implements pager.PageChangeListener {
    public int previousScrollState;
    public int scrollState;
    public final WeakReference<TabLayout> layoutRef;

    public TabPagerListener(TabLayout tabLayout) {
        layoutRef = new WeakReference<>(tabLayout);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // The old state must be saved before it is overwritten, because the other callbacks decide
        // on the current state together with the previous one.
        previousScrollState = scrollState;
        scrollState = state;
        TabLayout tabLayout = (TabLayout) layoutRef.get();
        if (tabLayout != null) {
            tabLayout.V = scrollState;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        TabLayout tabLayout = (TabLayout) layoutRef.get();
        // Nothing happens when the page is already selected or the position has no matching tab.
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
            int state = scrollState;
            boolean updateIndicator = false;
            // The indicator is updated only for state 0, or for state 2 entered directly from 0.
            // For example, state 2 after state 1 gives false.
            if (state == 0 || (state == 2 && previousScrollState == 0)) {
                updateIndicator = true;
            }
            tabLayout.m(tabLayout.i(position), updateIndicator);
        }
    }

    @Override
    public final void onPageScrolled(int position, float f) {
        TabLayout tabLayout = (TabLayout) layoutRef.get();
        if (tabLayout != null) {
            // The third argument is false only for state 2 entered from a state other than 1, and
            // the fourth is false only for state 2 entered from 0. For example, state 2 after
            // state 0 passes false, false.
            tabLayout.o(position, f, scrollState != 2 || previousScrollState == 1, (scrollState == 2 && previousScrollState == 0) ? false : true, false);
        }
    }
}
