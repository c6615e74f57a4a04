package app.tab;

import com.google.android.material.tabs.c_2;

/**
 * Callbacks for a tab being selected, unselected or selected again.
 */
public interface TabSelectionListener {
    void onTabSelected(c_2 tab);

    void onTabUnselected(c_2 tab);

    void onTabReselected(c_2 tab);
}
