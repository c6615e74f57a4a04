/*
 * Re-declares the three TabLayout.OnTabSelectedListener callbacks for selection, unselection and
 * reselection.
 */
package app.tab;

import com.google.android.material.tabs.TabLayout;

public interface TabSelectionListener extends TabLayout.OnTabSelectedListener {
    void onTabSelected(TabLayout.Tab tab);

    void onTabUnselected(TabLayout.Tab tab);

    void onTabReselected(TabLayout.Tab tab);
}
