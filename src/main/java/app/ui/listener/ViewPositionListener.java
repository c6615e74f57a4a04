/*
 * Single-method callback that takes the clicked View and its int position; it can be written as a
 * lambda.
 */
package app.ui.listener;

import android.view.View;

public interface ViewPositionListener {
    void onItemClick(View view, int itemPosition);
}
