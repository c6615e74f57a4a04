/*
 * Callback for a click on a view, with an index that the caller supplies.
 */
package app.listener2;

import android.view.View;

public interface ViewClickListener {

    void onItemClick(View view, int index);

}
