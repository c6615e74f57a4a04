package app.tab;

import com.google.android.material.tabs.c_2;

/**
 * Simple interface for entities which wish to receive callback to tab changes
 */
public interface TabIndexListener {
    /**
     * Receives the tab together with its position.
     */
    void onTabIndexChanged(c_2 tab, int position);
}
