package app.tab;

import com.google.android.material.tabs.TabLayout;

/**
 * Simple interface for entities which wish to receive callback to tab changes
 */
public interface TabIndexListener {
    /**
     * Receives the tab together with its position.
     */
    void onTabIndexChanged(TabLayout.Tab tab, int position);
}
