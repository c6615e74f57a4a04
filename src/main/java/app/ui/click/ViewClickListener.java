/*
 * Callback told which view was clicked and at which position.
 */
package app.ui.click;

import android.view.View;

public interface ViewClickListener {
    void onItemClick(View view, int position);
}
