/*
 * Pairs a TabLayout with a mutable pending flag that starts false.
 */
package app.tab;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutState {
    public boolean pending;
    public final TabLayout tabLayout;

    public TabLayoutState(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }
}
